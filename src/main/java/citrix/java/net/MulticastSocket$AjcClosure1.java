package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;

public class MulticastSocket$AjcClosure1 extends AroundClosure {
  public MulticastSocket$AjcClosure1(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return MulticastSocket.createObject_aroundBody0();
  }
}
