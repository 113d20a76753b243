package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure45 extends AroundClosure {
    public ListActivity$AjcClosure45(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onStart_aroundBody44((ListActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
