/*
 * Defers the wrapper's postProcess: run unpacks the saved target, response, processor and context
 * and calls postProcess_aroundBody8.
 */
package citrix.org.apache.http.protocol;

import org.aspectj.runtime.internal.AroundClosure;

public class HttpRequestExecutor$AjcClosure9 extends AroundClosure {
	public HttpRequestExecutor$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		HttpRequestExecutor.postProcess_aroundBody8(
				state[0],
				(org.apache.http.HttpResponse) state[1],
				(org.apache.http.protocol.HttpProcessor) state[2],
				(org.apache.http.protocol.HttpContext) state[3]);
		// The wrapped method is void, so run returns null to the advice.
		return null;
	}
}
