package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure13 extends AroundClosure {
    public LauncherActivity$AjcClosure13(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.startActivity_aroundBody12((LauncherActivity) state[0], (Intent) os[0], (JoinPoint) state[2]);
        return null;
    }
}
