package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeActivity$AjcClosure1 extends AroundClosure {
    public NativeActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.startActivityForResult_aroundBody0((NativeActivity) state[0], (Intent) os[0],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
