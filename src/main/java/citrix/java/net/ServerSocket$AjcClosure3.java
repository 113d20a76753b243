/*
 * Deferred call for ServerSocket's one-int constructor. run unboxes state[0] as the port and calls
 * createObject_aroundBody2.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public
class ServerSocket$AjcClosure3 extends AroundClosure { 
  public ServerSocket$AjcClosure3(Object[] args) { 
    super(args); 
  }
  public Object run(Object[] args) { 
    return ServerSocket.createObject_aroundBody2(Conversions.intValue(this.state[0]));
  }
}
