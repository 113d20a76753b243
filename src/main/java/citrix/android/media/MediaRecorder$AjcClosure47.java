package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure47 extends AroundClosure {
    public MediaRecorder$AjcClosure47(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.startImpl(state[0]);
        return null;
    }
}
