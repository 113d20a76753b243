package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure7 extends AroundClosure {
    public ListActivity$AjcClosure7(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.startActivity_aroundBody6((ListActivity) state[0], (Intent) os[0], (Bundle) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
