/*
 * Pairs the receiver with a boxed video encoder int; run unboxes state[1] via
 * Conversions.intValue, calls setVideoEncoderImpl and returns null for the void call.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure31 extends AroundClosure {
    public MediaRecorder$AjcClosure31(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setVideoEncoderImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
