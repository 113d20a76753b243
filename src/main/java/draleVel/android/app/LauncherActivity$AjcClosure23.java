package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure23 extends AroundClosure {
    public LauncherActivity$AjcClosure23(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onBackPressed_aroundBody22((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
