package citrix.android.media;

import android.os.Handler;

import org.aspectj.runtime.internal.AroundClosure;

public class AudioRecord$AjcClosure7 extends AroundClosure {
    public AudioRecord$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AudioRecord.setRecordPositionUpdateListener_aroundBody6(state[0], (android.media.AudioRecord.OnRecordPositionUpdateListener) state[1], (Handler) state[2]);
        return null;
    }
}
