package draleVel.android.app;

import org.aspectj.runtime.internal.AroundClosure;

public class AliasActivity$AjcClosure49 extends AroundClosure {
    public AliasActivity$AjcClosure49(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return AliasActivity.getSystemService_aroundBody48((draleVel.android.app.AliasActivity) state[0],
                (String) state[1]);
    }
}
