/*
 * When the around advice proceeds, this closure returns the result of
 * URLConnection.getInputStream_aroundBody2, applied to the first value held in its state.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;

public class URLConnection$AjcClosure3
  extends AroundClosure
{
  public URLConnection$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    return URLConnection.getInputStream_aroundBody2(state[0]);
  }
}
