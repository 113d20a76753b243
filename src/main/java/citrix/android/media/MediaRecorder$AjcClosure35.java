/*
 * Stores the receiver and a boxed channel count; run reads this.state rather than its argument,
 * unboxes index 1 and calls setAudioChannelsImpl.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure35 extends AroundClosure {
    public MediaRecorder$AjcClosure35(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setAudioChannelsImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
