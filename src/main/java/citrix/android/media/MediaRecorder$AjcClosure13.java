/*
 * Carries a receiver and a boxed double; run ignores its own argument, unboxes state[1] with
 * doubleValue, calls MediaRecorder.setCaptureRateImpl and returns null.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure13 extends AroundClosure {
    public MediaRecorder$AjcClosure13(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setCaptureRateImpl(state[0], Conversions.doubleValue(state[1]));
        return null;
    }
}
