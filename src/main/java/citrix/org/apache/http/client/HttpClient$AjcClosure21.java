package citrix.org.apache.http.client;

import java.io.IOException;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure21 extends AroundClosure {
    public HttpClient$AjcClosure21(Object[] state) {
        super(state);
    }

    // object, request, handler: from the arguments the advice proceeds with, in that order; the
    // rest from state.
    public Object run(Object[] args) throws IOException {
        return HttpClient.execute_aroundBody20(args[0], (HttpUriRequest) args[1], (ResponseHandler) args[2]);
    }
}
