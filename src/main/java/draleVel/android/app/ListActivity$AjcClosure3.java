package draleVel.android.app;

import android.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure3 extends AroundClosure {
    public ListActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onAttachFragment_aroundBody2((ListActivity) state[0], (Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
