package citrix.org.apache.http.impl.client;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure7 extends AroundClosure {
	public AbstractHttpClient$AjcClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return AbstractHttpClient.execute_aroundBody6(state[0], (HttpUriRequest) state[1], (HttpContext) state[2]);
	}
}
