package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure13 extends AroundClosure {
    public ListActivity$AjcClosure13(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.startActivity_aroundBody12((ListActivity) state[0], (Intent) os[0], (JoinPoint) state[2]);
        return null;
    }
}
