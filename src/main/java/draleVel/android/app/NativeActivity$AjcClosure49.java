package draleVel.android.app;

import org.aspectj.runtime.internal.AroundClosure;

public class NativeActivity$AjcClosure49 extends AroundClosure {
    public NativeActivity$AjcClosure49(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return NativeActivity.getSystemService_aroundBody48((NativeActivity) state[0], (String) state[1]);
    }
}
