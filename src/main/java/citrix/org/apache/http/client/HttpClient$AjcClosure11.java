package citrix.org.apache.http.client;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure11 extends AroundClosure {
    public HttpClient$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return HttpClient.execute_aroundBody10(state[0], (HttpHost) state[1], (HttpRequest) state[2]);
    }
}
