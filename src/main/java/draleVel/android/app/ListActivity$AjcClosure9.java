package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure9 extends AroundClosure {
    public ListActivity$AjcClosure9(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ListActivity.onPostResume_aroundBody8((ListActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
