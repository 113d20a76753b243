package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure43 extends AroundClosure {
    public ListActivity$AjcClosure43(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onPause_aroundBody42((ListActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
