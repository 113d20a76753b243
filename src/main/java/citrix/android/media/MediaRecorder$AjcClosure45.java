package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure45 extends AroundClosure {
    public MediaRecorder$AjcClosure45(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.prepareImpl(state[0]);
        return null;
    }
}
