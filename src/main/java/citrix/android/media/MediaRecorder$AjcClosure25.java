/*
 * Holds the receiver and a boxed duration; run converts state[1] back to int and forwards both to
 * setMaxDurationImpl, returning null afterwards.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure25 extends AroundClosure {
    public MediaRecorder$AjcClosure25(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setMaxDurationImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
