package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure5 extends AroundClosure {
    public ListActivity$AjcClosure5(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onUserInteraction_aroundBody4((ListActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
