/*
 * Holds the URL and Proxy for the two-argument openConnection form. When NetworkAspect's advice
 * proceeds, it casts the proxy back and makes the plain call, with no CSAPIWrap layer in between.
 */
package citrix.java.net;

import java.net.Proxy;

import org.aspectj.runtime.internal.AroundClosure;

public class URL$AjcClosure5
  extends AroundClosure
{
  public URL$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return URL.openConnection_aroundBody4(state[0], (Proxy)state[1]);
  }
}
