/*
 * Carries the receiver and a boxed audio source int; run unboxes state[1] with
 * Conversions.intValue, calls setAudioSourceImpl on the receiver and returns null.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure7 extends AroundClosure {
    public MediaRecorder$AjcClosure7(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setAudioSourceImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
