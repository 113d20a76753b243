package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeActivity$AjcClosure41 extends AroundClosure {
    public NativeActivity$AjcClosure41(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Conversions.booleanObject(NativeActivity.startActivityIfNeeded_aroundBody40((NativeActivity) state[0],
                (Intent) os[0], Conversions.intValue(state[2]), (Bundle) state[3], (JoinPoint) state[4]));
    }
}
