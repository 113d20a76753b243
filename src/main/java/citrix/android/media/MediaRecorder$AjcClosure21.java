/*
 * Keeps the receiver, width and height in state; run unboxes indexes 1 and 2 as ints, so {rec,
 * 640, 480} becomes setVideoSizeImpl(rec, 640, 480).
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure21 extends AroundClosure {
    public MediaRecorder$AjcClosure21(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setVideoSizeImpl(state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]));
        return null;
    }
}
