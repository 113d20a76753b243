/*
 * Keeps the receiver and a boxed sampling rate; run unboxes state[1] to an int, passes both to
 * setAudioSamplingRateImpl and returns null.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure33 extends AroundClosure {
    public MediaRecorder$AjcClosure33(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setAudioSamplingRateImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
