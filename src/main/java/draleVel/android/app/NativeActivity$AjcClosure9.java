package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure9 extends AroundClosure {
    public NativeActivity$AjcClosure9(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onPostResume_aroundBody8((NativeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
