package citrix.org.apache.http.protocol;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpProcessor;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpRequestExecutor$AjcClosure3 extends AroundClosure {
	public HttpRequestExecutor$AjcClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws HttpException, IOException {
		HttpRequestExecutor.preProcess_aroundBody2(state[0], (HttpRequest) state[1], (HttpProcessor) state[2], (HttpContext) state[3]);
		return null;
	}
}
