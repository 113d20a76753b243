package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure13 extends AroundClosure {
    public Activity$AjcClosure13(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.startActivity_aroundBody12((Activity) state[0], (Intent) os[0], (JoinPoint) state[2]);
        return null;
    }
}
