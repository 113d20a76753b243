package draleVel.android.app;

import org.aspectj.runtime.internal.AroundClosure;

public class ListActivity$AjcClosure49 extends AroundClosure {
    public ListActivity$AjcClosure49(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return ListActivity.getSystemService_aroundBody48((ListActivity) state[0], (String) state[1]);
    }
}
