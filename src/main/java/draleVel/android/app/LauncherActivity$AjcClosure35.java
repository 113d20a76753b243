package draleVel.android.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherActivity$AjcClosure35 extends AroundClosure {
    public LauncherActivity$AjcClosure35(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        LauncherActivity.onCreate_aroundBody34((LauncherActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
