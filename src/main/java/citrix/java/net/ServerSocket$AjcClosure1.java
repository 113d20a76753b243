package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;

public class ServerSocket$AjcClosure1 extends AroundClosure {
  public ServerSocket$AjcClosure1(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return ServerSocket.createObject_aroundBody0();
  }
}
