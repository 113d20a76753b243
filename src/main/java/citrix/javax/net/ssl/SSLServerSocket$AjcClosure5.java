/*
 * When the around advice proceeds, this closure calls SSLServerSocket.createObject_aroundBody4
 * with state[0] and state[1] each unboxed to an int, in that order. The state must therefore hold
 * two boxed numbers at those indexes.
 */
package citrix.javax.net.ssl;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SSLServerSocket$AjcClosure5
  extends AroundClosure
{
  public SSLServerSocket$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return SSLServerSocket.createObject_aroundBody4(
      Conversions.intValue(state[0]), 
      Conversions.intValue(state[1]));
  }
}
