package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure9 extends AroundClosure {
    public TabActivity$AjcClosure9(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onPostResume_aroundBody8((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
