package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeActivity$AjcClosure39 extends AroundClosure {
    public NativeActivity$AjcClosure39(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Conversions.booleanObject(NativeActivity.startActivityIfNeeded_aroundBody38((NativeActivity) state[0],
                (Intent) os[0], Conversions.intValue(state[2]), (JoinPoint) state[3]));
    }
}
