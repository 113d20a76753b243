package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure43 extends AroundClosure {
    public LauncherActivity$AjcClosure43(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onPause_aroundBody42((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
