package citrix.org.apache.http.impl.client;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.ResponseHandler;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure35 extends AroundClosure {
	public AbstractHttpClient$AjcClosure35(Object[] state) {
		super(state);
	}

	// httpClient, host, httpRequest, responseHandler, httpContext: from the arguments the advice
	// proceeds with, in that order; the rest from state.
	public Object run(Object[] args) throws IOException {
		return AbstractHttpClient.execute_aroundBody34(args[0], (HttpHost) args[1], (HttpRequest) args[2], (ResponseHandler) args[3], (HttpContext) args[4]);
	}
}
