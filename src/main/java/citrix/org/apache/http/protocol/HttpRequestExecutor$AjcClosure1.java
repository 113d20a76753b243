package citrix.org.apache.http.protocol;

import java.io.IOException;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpRequestExecutor$AjcClosure1 extends AroundClosure {
	public HttpRequestExecutor$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws IOException, HttpException {
		return HttpRequestExecutor.execute_aroundBody0(state[0], (HttpRequest) state[1], (HttpClientConnection) state[2], (HttpContext) state[3]);
	}
}
