package citrix.java.net;

import java.net.SocketAddress;

import org.aspectj.runtime.internal.AroundClosure;

public class MulticastSocket$AjcClosure5 extends AroundClosure {
  public MulticastSocket$AjcClosure5(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return MulticastSocket.createObject_aroundBody4((SocketAddress) state[0]);
  }
}
