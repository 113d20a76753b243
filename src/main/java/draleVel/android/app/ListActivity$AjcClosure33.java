package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure33 extends AroundClosure {
    public ListActivity$AjcClosure33(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onRestart_aroundBody32((ListActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
