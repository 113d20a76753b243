package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeActivity$AjcClosure17 extends AroundClosure {
    public NativeActivity$AjcClosure17(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.startActivityForResult_aroundBody16((NativeActivity) state[0], (Intent) os[0],
                Conversions.intValue(state[2]), (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
