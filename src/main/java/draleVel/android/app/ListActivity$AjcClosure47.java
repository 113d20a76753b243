package draleVel.android.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure47 extends AroundClosure {
    public ListActivity$AjcClosure47(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onPostCreate_aroundBody46((ListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
