package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure5 extends AroundClosure {
    public LauncherActivity$AjcClosure5(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onUserInteraction_aroundBody4((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
