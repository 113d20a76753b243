package citrix.org.apache.http.impl.client;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.ResponseHandler;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure33 extends AroundClosure {
	public AbstractHttpClient$AjcClosure33(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return AbstractHttpClient.execute_aroundBody32(state[0], (HttpHost) state[1], (HttpRequest) state[2], (ResponseHandler) state[3]);
	}
}
