/*
 * When the around advice proceeds, this closure calls SSLSocket.createObject_aroundBody6 with four
 * stored values: an InetAddress, an int, an InetAddress and an int. Both ints are unboxed through
 * Conversions.intValue, and state must follow this order.
 */
package citrix.javax.net.ssl;

import java.net.InetAddress;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SSLSocket$AjcClosure7
  extends AroundClosure
{
  public SSLSocket$AjcClosure7(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return SSLSocket.createObject_aroundBody6((InetAddress)state[0], 
      Conversions.intValue(state[1]), (InetAddress)state[2], 
      Conversions.intValue(state[3]));
  }
}
