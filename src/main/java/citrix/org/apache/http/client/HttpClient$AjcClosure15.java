package citrix.org.apache.http.client;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure15 extends AroundClosure {
    public HttpClient$AjcClosure15(Object[] state) {
        super(state);
    }

    // object, host, request: from the arguments the advice proceeds with, in that order; the rest
    // from state.
    public Object run(Object[] args) {
        return HttpClient.execute_aroundBody14(args[0], (HttpHost) args[1], (HttpRequest) args[2], (HttpContext) state[3]);
    }
}
