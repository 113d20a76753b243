package citrix.org.apache.http.client;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure1 extends AroundClosure {
    public HttpClient$AjcClosure1(Object[] state) {
        super(state);
    }

    // object, request: from the arguments the advice proceeds with, in that order; the rest from
    // state.
    public Object run(Object[] args) throws IOException {
        return HttpClient.execute_aroundBody0(args[0], (HttpUriRequest) args[1]);
    }
}
