package citrix.org.apache.http.impl.client;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure15 extends AroundClosure {
	public AbstractHttpClient$AjcClosure15(Object[] state) {
		super(state);
	}

	// httpClient, host, httpRequest: from the arguments the advice proceeds with, in that order;
	// the rest from state.
	public Object run(Object[] args) {
		return AbstractHttpClient.execute_aroundBody14(args[0], (HttpHost) args[1], (HttpRequest) args[2], (HttpContext) state[3]);
	}
}
