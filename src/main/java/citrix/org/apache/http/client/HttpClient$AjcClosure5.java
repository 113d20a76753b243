package citrix.org.apache.http.client;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure5 extends AroundClosure {
    public HttpClient$AjcClosure5(Object[] state) {
        super(state);
    }

    // object, request: from the arguments the advice proceeds with, in that order; the rest from
    // state.
    public Object run(Object[] args) throws IOException {
        return HttpClient.execute_aroundBody4(args[0], (HttpUriRequest) args[1], (HttpContext) state[2]);
    }
}
