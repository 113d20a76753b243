package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure29 extends AroundClosure {
    public ListActivity$AjcClosure29(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onStop_aroundBody28((ListActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
