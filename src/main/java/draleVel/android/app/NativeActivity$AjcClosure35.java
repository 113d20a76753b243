package draleVel.android.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure35 extends AroundClosure {
    public NativeActivity$AjcClosure35(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NativeActivity.onCreate_aroundBody34((NativeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
