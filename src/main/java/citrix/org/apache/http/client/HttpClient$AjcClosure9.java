package citrix.org.apache.http.client;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure9 extends AroundClosure {
    public HttpClient$AjcClosure9(Object[] state) {
        super(state);
    }

    // object, host, request: from the arguments the advice proceeds with, in that order; the rest
    // from state.
    public Object run(Object[] args) throws IOException {
        return HttpClient.execute_aroundBody8(args[0], (HttpHost) args[1], (HttpRequest) args[2]);
    }
}
