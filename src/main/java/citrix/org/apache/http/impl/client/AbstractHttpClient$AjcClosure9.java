package citrix.org.apache.http.impl.client;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure9 extends AroundClosure {
	public AbstractHttpClient$AjcClosure9(Object[] state) {
		super(state);
	}

	// httpClient, host, httpRequest: from the arguments the advice proceeds with, in that order;
	// the rest from state.
	public Object run(Object[] args) throws IOException {
		return AbstractHttpClient.execute_aroundBody8(args[0], (HttpHost) args[1], (HttpRequest) args[2]);
	}
}
