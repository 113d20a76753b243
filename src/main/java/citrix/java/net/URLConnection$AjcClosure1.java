/*
 * When the around advice proceeds, this closure runs URLConnection.connect_aroundBody0 on state[0]
 * and returns null, since no result comes back.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;

public class URLConnection$AjcClosure1
  extends AroundClosure
{
  public URLConnection$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    URLConnection.connect_aroundBody0(state[0]);
    return null;
  }
}
