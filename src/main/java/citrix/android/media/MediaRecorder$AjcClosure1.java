package citrix.android.media;

import android.hardware.Camera;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure1 extends AroundClosure {
    public MediaRecorder$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setCameraImpl(state[0], (Camera) state[1]);
        return null;
    }
}
