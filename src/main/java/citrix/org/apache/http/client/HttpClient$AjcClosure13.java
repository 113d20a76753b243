package citrix.org.apache.http.client;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure13 extends AroundClosure {
    public HttpClient$AjcClosure13(Object[] state) {
        super(state);
    }

    // object, host, request, context: from the arguments the advice proceeds with, in that order;
    // the rest from state.
    public Object run(Object[] args) throws IOException {
        return HttpClient.execute_aroundBody12(args[0], (HttpHost) args[1], (HttpRequest) args[2], (HttpContext) args[3]);
    }
}
