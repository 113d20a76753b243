package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure53 extends AroundClosure {
    public MediaRecorder$AjcClosure53(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setOnErrorListenerImpl(state[0], (android.media.MediaRecorder.OnErrorListener) state[1]);
        return null;
    }
}
