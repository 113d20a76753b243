package citrix.org.apache.http.client;

import java.io.IOException;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpClient$AjcClosure25 extends AroundClosure {
    public HttpClient$AjcClosure25(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) throws IOException {
        return HttpClient.execute_aroundBody24(state[0], (HttpUriRequest) state[1], (ResponseHandler) state[2], (HttpContext) state[3]);
    }
}
