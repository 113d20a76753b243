package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure5 extends AroundClosure {
    public NativeActivity$AjcClosure5(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onUserInteraction_aroundBody4((NativeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
