/*
 * Deferred call for the port, backlog and address constructor. run unboxes state[0] and state[1]
 * as ints and casts state[2] to InetAddress, then calls createObject_aroundBody6.
 */
package citrix.java.net;

import java.net.InetAddress;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public
class ServerSocket$AjcClosure7 extends AroundClosure { 
  public ServerSocket$AjcClosure7(Object[] args) { 
    super(args); 
  }
  public Object run(Object[] args) { 
    Object[] state = this.state;
    return ServerSocket.createObject_aroundBody6(Conversions.intValue(state[0]),Conversions.intValue(state[1]),((InetAddress)state[2]));
  }
}
