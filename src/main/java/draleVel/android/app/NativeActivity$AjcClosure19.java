package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure19 extends AroundClosure {
    public NativeActivity$AjcClosure19(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onResume_aroundBody18((NativeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
