package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure9 extends AroundClosure {
    public LauncherActivity$AjcClosure9(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onPostResume_aroundBody8((LauncherActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
