/*
 * When the around advice proceeds, this closure calls SSLSocket.createObject_aroundBody2 with
 * state[0] cast to InetAddress and state[1] unboxed to an int. A state built in a different order
 * fails at the cast.
 */
package citrix.javax.net.ssl;

import java.net.InetAddress;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SSLSocket$AjcClosure3
  extends AroundClosure
{
  public SSLSocket$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return SSLSocket.createObject_aroundBody2((InetAddress)state[0], 
      Conversions.intValue(state[1]));
  }
}
