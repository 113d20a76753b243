package draleVel.android.app;

import android.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure3 extends AroundClosure {
    public LauncherActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onAttachFragment_aroundBody2((LauncherActivity) state[0], (Fragment) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
