package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure57 extends AroundClosure {
    public MediaRecorder$AjcClosure57(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.releaseImpl(state[0]);
        return null;
    }
}
