package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure51 extends AroundClosure {
    public MediaRecorder$AjcClosure51(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.resetImpl(state[0]);
        return null;
    }
}
