package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityGroup$AjcClosure9 extends AroundClosure {
    public ActivityGroup$AjcClosure9(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ActivityGroup.startActivity_aroundBody8((ActivityGroup) state[0], (Intent) os[0], (JoinPoint) state[2]);
        return null;
    }
}
