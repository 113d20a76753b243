package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure13 extends AroundClosure {
    public NativeActivity$AjcClosure13(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.startActivity_aroundBody12((NativeActivity) state[0], (Intent) os[0], (JoinPoint) state[2]);
        return null;
    }
}
