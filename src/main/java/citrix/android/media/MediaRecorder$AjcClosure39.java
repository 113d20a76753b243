/*
 * Holds the receiver and a boxed video bit rate; run ignores its argument, unboxes state[1] as an
 * int, calls setVideoEncodingBitRateImpl and returns null.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure39 extends AroundClosure {
    public MediaRecorder$AjcClosure39(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setVideoEncodingBitRateImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
