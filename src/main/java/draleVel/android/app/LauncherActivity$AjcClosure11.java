package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure11 extends AroundClosure {
    public LauncherActivity$AjcClosure11(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.finish_aroundBody10((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
