/*
 * Deferred call for the port-and-backlog constructor. run unboxes state[0] as port and state[1] as
 * backlog, in the order createObject packed them, then calls createObject_aroundBody4.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public
class ServerSocket$AjcClosure5 extends AroundClosure { 
  public ServerSocket$AjcClosure5(Object[] args) { 
    super(args); 
  }
  public Object run(Object[] args) { 
    Object[] state = this.state;
    return ServerSocket.createObject_aroundBody4(Conversions.intValue(state[0]),Conversions.intValue(state[1]));
  }
}
