/*
 * Holds the receiver and a boxed audio bit rate; run unboxes state[1] with intValue, calls
 * setAudioEncodingBitRateImpl, and yields null since the target is void.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure37 extends AroundClosure {
    public MediaRecorder$AjcClosure37(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setAudioEncodingBitRateImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
