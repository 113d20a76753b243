package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure19 extends AroundClosure {
    public LauncherActivity$AjcClosure19(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onResume_aroundBody18((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
