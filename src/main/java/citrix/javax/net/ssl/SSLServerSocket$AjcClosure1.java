/*
 * When the around advice proceeds, this closure calls SSLServerSocket.createObject_aroundBody0
 * with no arguments and reads nothing from its stored state.
 */
package citrix.javax.net.ssl;

import org.aspectj.runtime.internal.AroundClosure;

public class SSLServerSocket$AjcClosure1
  extends AroundClosure
{
  public SSLServerSocket$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return SSLServerSocket.createObject_aroundBody0();
  }
}
