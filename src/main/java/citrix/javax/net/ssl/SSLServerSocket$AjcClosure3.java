/*
 * When the around advice proceeds, this closure calls SSLServerSocket.createObject_aroundBody2,
 * unboxing state[0] to an int with Conversions.intValue, so state[0] must hold a boxed number.
 */
package citrix.javax.net.ssl;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SSLServerSocket$AjcClosure3
  extends AroundClosure
{
  public SSLServerSocket$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    return SSLServerSocket
      .createObject_aroundBody2(Conversions.intValue(state[0]));
  }
}
