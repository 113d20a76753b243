package citrix.org.apache.http.conn.scheme;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Scheme$AjcClosure1 extends AroundClosure {
    public Scheme$AjcClosure1(Object[] state) {
        super(state);
    }

    // arg1, arg2: from the arguments the advice proceeds with, in that order; the rest from state.
    public Object run(Object[] args) {
        return Scheme.createObject_aroundBody0((String) state[0], (org.apache.http.conn.scheme.SocketFactory) args[0], Conversions.intValue(args[1]));
    }
}
