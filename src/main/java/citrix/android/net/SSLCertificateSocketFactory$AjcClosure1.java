package citrix.android.net;

import javax.net.ssl.KeyManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SSLCertificateSocketFactory$AjcClosure1 extends AroundClosure {
    public SSLCertificateSocketFactory$AjcClosure1(Object[] state) {
        super(state);
    }

    // factory, managers: from the arguments the advice proceeds with, in that order; the rest from
    // state.
    public Object run(Object[] args) {
        SSLCertificateSocketFactory.setKeyManagers_aroundBody0(args[0], (KeyManager[]) args[1]);
        return null;
    }
}
