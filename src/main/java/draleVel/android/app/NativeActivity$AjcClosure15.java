package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeActivity$AjcClosure15 extends AroundClosure {
    public NativeActivity$AjcClosure15(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.startActivityFromFragment_aroundBody14((NativeActivity) state[0], (Fragment) os[0],
                (Intent) os[1], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
