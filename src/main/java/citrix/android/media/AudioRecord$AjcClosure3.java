package citrix.android.media;

import android.media.MediaSyncEvent;

import org.aspectj.runtime.internal.AroundClosure;

public class AudioRecord$AjcClosure3 extends AroundClosure {
    public AudioRecord$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AudioRecord.startRecording_aroundBody2(state[0], (MediaSyncEvent) state[1]);
        return null;
    }
}
