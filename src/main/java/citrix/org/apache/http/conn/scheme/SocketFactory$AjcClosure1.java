package citrix.org.apache.http.conn.scheme;

import org.aspectj.runtime.internal.AroundClosure;

public class SocketFactory$AjcClosure1 extends AroundClosure {
    public SocketFactory$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return SocketFactory.createSocket_aroundBody0(state[0]);
    }
}
