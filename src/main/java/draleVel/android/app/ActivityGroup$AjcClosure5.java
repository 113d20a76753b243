package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityGroup$AjcClosure5 extends AroundClosure {
    public ActivityGroup$AjcClosure5(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ActivityGroup.startActivity_aroundBody4((ActivityGroup) state[0], (Intent) os[0], (Bundle) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
