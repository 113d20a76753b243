/*
 * Carries the receiver and a boxed video source int; run unboxes state[1], calls
 * setVideoSourceImpl with state[0] as the receiver, and returns null.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure9 extends AroundClosure {
    public MediaRecorder$AjcClosure9(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setVideoSourceImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
