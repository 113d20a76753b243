package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;

public class AudioRecord$AjcClosure1 extends AroundClosure {
    public AudioRecord$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AudioRecord.startRecording_aroundBody0(state[0]);
        return null;
    }
}
