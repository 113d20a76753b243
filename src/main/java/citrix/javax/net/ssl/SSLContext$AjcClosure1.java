package citrix.javax.net.ssl;

import java.security.SecureRandom;
import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SSLContext$AjcClosure1 extends AroundClosure {
	public SSLContext$AjcClosure1(Object[] state) {
		super(state);
	}

	// self, keyManagers: from the arguments the advice proceeds with, in that order; the rest from
	// state.
	public Object run(Object[] args) {
		SSLContext.init_aroundBody0(args[0], (KeyManager[]) args[1], (TrustManager[]) state[2], (SecureRandom) state[3]);
		return null;
	}
}
