package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure33 extends AroundClosure {
    public LauncherActivity$AjcClosure33(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onRestart_aroundBody32((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
