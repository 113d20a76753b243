package draleVel.android.app;

import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure49 extends AroundClosure {
    public TabActivity$AjcClosure49(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return TabActivity.getSystemService_aroundBody48((TabActivity) state[0], (String) state[1]);
    }
}
