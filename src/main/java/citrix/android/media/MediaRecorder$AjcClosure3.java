package citrix.android.media;

import android.hardware.Camera;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure3 extends AroundClosure {
    public MediaRecorder$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setCameraAdvised(state[0], (Camera) state[1]);
        return null;
    }
}
