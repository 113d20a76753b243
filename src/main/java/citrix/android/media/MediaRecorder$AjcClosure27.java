/*
 * Holds the receiver and a boxed long; run unboxes state[1] with longValue, keeping all 64 bits,
 * and calls setMaxFileSizeImpl, returning null.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure27 extends AroundClosure {
    public MediaRecorder$AjcClosure27(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setMaxFileSizeImpl(state[0], Conversions.longValue(state[1]));
        return null;
    }
}
