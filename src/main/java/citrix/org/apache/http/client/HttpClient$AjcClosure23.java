package citrix.org.apache.http.client;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure23 extends AroundClosure {
    public HttpClient$AjcClosure23(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return HttpClient.execute_aroundBody22(state[0], (HttpUriRequest) state[1], (ResponseHandler) state[2]);
    }
}
