/*
 * When the around advice proceeds, this closure runs SSLSocket.startHandshake_aroundBody8 on
 * state[0] and returns null, as no result is passed back.
 */
package citrix.javax.net.ssl;

import org.aspectj.runtime.internal.AroundClosure;

public class SSLSocket$AjcClosure9
  extends AroundClosure
{
  public SSLSocket$AjcClosure9(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    SSLSocket.startHandshake_aroundBody8(state[0]);
    return null;
  }
}
