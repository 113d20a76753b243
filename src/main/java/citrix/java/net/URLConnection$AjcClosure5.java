/*
 * When the around advice proceeds, this closure returns the result of
 * URLConnection.getOutputStream_aroundBody4, applied to the first value held in its state.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;

public class URLConnection$AjcClosure5
  extends AroundClosure
{
  public URLConnection$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    return URLConnection.getOutputStream_aroundBody4(state[0]);
  }
}
