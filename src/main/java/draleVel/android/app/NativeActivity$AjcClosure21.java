package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure21 extends AroundClosure {
    public NativeActivity$AjcClosure21(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onDestroy_aroundBody20((NativeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
