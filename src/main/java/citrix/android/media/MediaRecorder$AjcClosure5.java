package citrix.android.media;

import android.view.Surface;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure5 extends AroundClosure {
    public MediaRecorder$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setPreviewDisplayImpl(state[0], (Surface) state[1]);
        return null;
    }
}
