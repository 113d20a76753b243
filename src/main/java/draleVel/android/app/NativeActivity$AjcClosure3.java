package draleVel.android.app;

import android.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure3 extends AroundClosure {
    public NativeActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onAttachFragment_aroundBody2((NativeActivity) state[0], (Fragment) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
