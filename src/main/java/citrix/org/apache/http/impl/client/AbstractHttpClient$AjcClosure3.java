package citrix.org.apache.http.impl.client;

import org.apache.http.client.methods.HttpUriRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractHttpClient$AjcClosure3 extends AroundClosure {
	public AbstractHttpClient$AjcClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return AbstractHttpClient.execute_aroundBody2(state[0], (HttpUriRequest) state[1]);
	}
}
