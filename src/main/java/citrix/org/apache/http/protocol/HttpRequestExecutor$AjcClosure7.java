/*
 * Defers the wrapper's doReceiveResponse: when the aspect's around advice invokes run, it unpacks
 * the four saved arguments and calls doReceiveResponse_aroundBody6.
 */
package citrix.org.apache.http.protocol;

import org.aspectj.runtime.internal.AroundClosure;

public class HttpRequestExecutor$AjcClosure7 extends AroundClosure {
	public HttpRequestExecutor$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		// The args parameter is ignored; the state indices must match the array order built in
		// doReceiveResponse.
		org.apache.http.HttpResponse ret = HttpRequestExecutor.doReceiveResponse_aroundBody6(
				state[0],
				(org.apache.http.HttpRequest) state[1],
				(org.apache.http.HttpClientConnection) state[2],
				(org.apache.http.protocol.HttpContext) state[3]);
		return ret;
	}
}
