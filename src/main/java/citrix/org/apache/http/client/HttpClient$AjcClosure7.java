package citrix.org.apache.http.client;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure7 extends AroundClosure {
    public HttpClient$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return HttpClient.execute_aroundBody6(state[0], (HttpUriRequest) state[1], (HttpContext) state[2]);
    }
}
