package citrix.org.apache.http.client;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.ResponseHandler;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure37 extends AroundClosure {
    public HttpClient$AjcClosure37(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return HttpClient.execute_aroundBody36(state[0], (HttpHost) state[1], (HttpRequest) state[2], (ResponseHandler) state[3], (HttpContext) state[4]);
    }
}
