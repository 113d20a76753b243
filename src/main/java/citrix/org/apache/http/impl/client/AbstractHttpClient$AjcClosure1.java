package citrix.org.apache.http.impl.client;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure1 extends AroundClosure {
	public AbstractHttpClient$AjcClosure1(Object[] state) {
		super(state);
	}

	// httpClient, httpUriRequest: from the arguments the advice proceeds with, in that order; the
	// rest from state.
	public Object run(Object[] args) throws IOException {
		return AbstractHttpClient.execute_aroundBody0(args[0], (HttpUriRequest) args[1]);
	}
}
