package citrix.org.apache.http.impl.client;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure11 extends AroundClosure {
	public AbstractHttpClient$AjcClosure11(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return AbstractHttpClient.execute_aroundBody10(state[0], (HttpHost) state[1], (HttpRequest) state[2]);
	}
}
