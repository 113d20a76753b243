package citrix.org.apache.http.client;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.ResponseHandler;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure31 extends AroundClosure {
    public HttpClient$AjcClosure31(Object[] state) {
        super(state);
    }

    // object, host, request, handler: from the arguments the advice proceeds with, in that order;
    // the rest from state.
    public Object run(Object[] args) {
        return HttpClient.execute_aroundBody30(args[0], (HttpHost) args[1], (HttpRequest) args[2], (ResponseHandler) args[3]);
    }
}
