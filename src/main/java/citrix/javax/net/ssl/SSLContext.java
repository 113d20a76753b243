/*
 * Routes SSLContext construction and init through static helpers that take the context as an
 * Object self. init goes through CSAPIWrap's around advice, which receives self and the key
 * managers directly, plus a closure holding all four arguments. If the advice proceeds, the
 * closure leads to init_aroundBody0, which makes the real call. Any KeyManagementException is
 * rethrown with its own type.
 */
package citrix.javax.net.ssl;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;

import java.security.KeyManagementException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

public class SSLContext {

	/**
	 * The SSLContext constructor is protected, so it goes through citrix.ProtectedCall.create. The
	 * Class array must list the parameter types in the same order as the trailing arguments.
	 */
	@InterceptMethod
	public static javax.net.ssl.SSLContext createObject(javax.net.ssl.SSLContextSpi contextSpi, java.security.Provider provider, String protocol) {
		return citrix.ProtectedCall.create(javax.net.ssl.SSLContext.class, new Class[] {javax.net.ssl.SSLContextSpi.class, java.security.Provider.class, String.class}, contextSpi, provider, protocol);
	}

	@InterceptMethod
	public final static void init(Object self, javax.net.ssl.KeyManager[] keyManagers, javax.net.ssl.TrustManager[] trustManagers, java.security.SecureRandom secureRandom) throws KeyManagementException {
		CSAPIWrap wrap = CSAPIWrap.aspectOf();
		Object[] args = {self, keyManagers, trustManagers, secureRandom};
		wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$4$d327f0ea(self, keyManagers,
				new SSLContext$AjcClosure1(args));
	}

	// Plain call, reached once CSAPIWrap's advice proceeds
	static final void init_aroundBody0(Object self, KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom secureRandom) {
		try {
			((javax.net.ssl.SSLContext) self).init(keyManagers, trustManagers, secureRandom);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
