package draleVel.android.app;

import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure49 extends AroundClosure {
    public LauncherActivity$AjcClosure49(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return LauncherActivity.getSystemService_aroundBody48((LauncherActivity) state[0], (String) state[1]);
    }
}
