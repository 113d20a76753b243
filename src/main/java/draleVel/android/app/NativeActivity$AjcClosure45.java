package draleVel.android.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure45 extends AroundClosure {
    public NativeActivity$AjcClosure45(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onPostCreate_aroundBody44((NativeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
