package draleVel.android.app;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeActivity$AjcClosure55 extends AroundClosure {
    public NativeActivity$AjcClosure55(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Conversions.booleanObject(NativeActivity.onCreateOptionsMenu_aroundBody54((NativeActivity) state[0],
                (Menu) state[1], (JoinPoint) state[2]));
    }
}
