package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure43 extends AroundClosure {
    public MediaRecorder$AjcClosure43(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setOutputFileStringImpl(state[0], (String) state[1]);
        return null;
    }
}
