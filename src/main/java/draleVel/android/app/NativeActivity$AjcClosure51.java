package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure51 extends AroundClosure {
    public NativeActivity$AjcClosure51(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onContentChanged_aroundBody50((NativeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
