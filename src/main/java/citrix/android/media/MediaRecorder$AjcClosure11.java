package citrix.android.media;

import android.media.CamcorderProfile;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure11 extends AroundClosure {
    public MediaRecorder$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setProfileImpl(state[0], (CamcorderProfile) state[1]);
        return null;
    }
}
