package draleVel.android.app;

import android.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure3 extends AroundClosure {
    public TabActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onAttachFragment_aroundBody2((TabActivity) state[0], (Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
