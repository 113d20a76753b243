package citrix.org.apache.http.impl.client;

import java.io.IOException;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure25 extends AroundClosure {
	public AbstractHttpClient$AjcClosure25(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws IOException {
		return AbstractHttpClient.execute_aroundBody24(state[0], (HttpUriRequest) state[1], (ResponseHandler) state[2], (HttpContext) state[3]);
	}
}
