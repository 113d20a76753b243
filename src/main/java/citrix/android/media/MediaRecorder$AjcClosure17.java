/*
 * State holds the receiver, then latitude and longitude as boxed floats; run unboxes both in that
 * order, passes them to setLocationImpl and returns null.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure17 extends AroundClosure {
    public MediaRecorder$AjcClosure17(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setLocationImpl(state[0], Conversions.floatValue(state[1]), Conversions.floatValue(state[2]));
        return null;
    }
}
