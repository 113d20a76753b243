package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure47 extends AroundClosure {
    public NativeActivity$AjcClosure47(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onStart_aroundBody46((NativeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
