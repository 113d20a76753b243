/*
 * When the around advice proceeds, this closure calls SSLSocket.createObject_aroundBody0 with
 * state[0] cast to String and state[1] unboxed to an int, so the state must be built in that
 * order.
 */
package citrix.javax.net.ssl;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SSLSocket$AjcClosure1
  extends AroundClosure
{
  public SSLSocket$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return SSLSocket.createObject_aroundBody0((String)state[0], 
      Conversions.intValue(state[1]));
  }
}
