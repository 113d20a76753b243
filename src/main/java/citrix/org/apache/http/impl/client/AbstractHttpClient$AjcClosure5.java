package citrix.org.apache.http.impl.client;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure5 extends AroundClosure {
	public AbstractHttpClient$AjcClosure5(Object[] state) {
		super(state);
	}

	// httpClient, uriRequest: from the arguments the advice proceeds with, in that order; the rest
	// from state.
	public Object run(Object[] args) throws IOException {
		return AbstractHttpClient.execute_aroundBody4(args[0], (HttpUriRequest) args[1], (HttpContext) state[2]);
	}
}
