package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure33 extends AroundClosure {
    public NativeActivity$AjcClosure33(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onRestart_aroundBody32((NativeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
