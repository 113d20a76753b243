package draleVel.android.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure35 extends AroundClosure {
    public Activity$AjcClosure35(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onCreate_aroundBody34((Activity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
