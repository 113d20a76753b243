package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure21 extends AroundClosure {
    public LauncherActivity$AjcClosure21(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onDestroy_aroundBody20((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
