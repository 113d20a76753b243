package citrix.org.apache.http.client;

import org.apache.http.client.methods.HttpUriRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure3 extends AroundClosure {
    public HttpClient$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return HttpClient.execute_aroundBody2(state[0], (HttpUriRequest) state[1]);
    }
}
