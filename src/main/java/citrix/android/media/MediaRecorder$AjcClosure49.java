package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure49 extends AroundClosure {
    public MediaRecorder$AjcClosure49(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.stopImpl(state[0]);
        return null;
    }
}
