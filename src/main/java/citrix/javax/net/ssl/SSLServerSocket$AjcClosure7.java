/*
 * When the around advice proceeds, this closure calls SSLServerSocket.createObject_aroundBody6
 * with state[0] and state[1] unboxed to ints and state[2] cast to InetAddress. The values in state
 * must follow this parameter order, or the casts fail.
 */
package citrix.javax.net.ssl;

import java.net.InetAddress;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SSLServerSocket$AjcClosure7
  extends AroundClosure
{
  public SSLServerSocket$AjcClosure7(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return SSLServerSocket.createObject_aroundBody6(
      Conversions.intValue(state[0]), 
      Conversions.intValue(state[1]), 
      (InetAddress)state[2]);
  }
}
