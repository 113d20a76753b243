package citrix.android.media;

import java.io.FileDescriptor;

import org.aspectj.runtime.internal.AroundClosure;

public class MediaRecorder$AjcClosure41 extends AroundClosure {
    public MediaRecorder$AjcClosure41(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MediaRecorder.setOutputFileDescriptorImpl(state[0], (FileDescriptor) state[1]);
        return null;
    }
}
