package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure55 extends AroundClosure {
    public MediaRecorder$AjcClosure55(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setOnInfoListenerImpl(state[0], (android.media.MediaRecorder.OnInfoListener) state[1]);
        return null;
    }
}
