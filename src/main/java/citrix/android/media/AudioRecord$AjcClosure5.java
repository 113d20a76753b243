package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class AudioRecord$AjcClosure5 extends AroundClosure {
    public AudioRecord$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AudioRecord.setRecordPositionUpdateListener_aroundBody4(state[0], (android.media.AudioRecord.OnRecordPositionUpdateListener) state[1]);
        return null;
    }
}
