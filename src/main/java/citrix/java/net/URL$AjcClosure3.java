/*
 * When NetworkAspect's around advice proceeds, this closure passes the stored URL on to the inner
 * CSAPIWrap layer.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;

public class URL$AjcClosure3
  extends AroundClosure
{
  public URL$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    return URL.openConnection_aroundBody2(state[0]);
  }
}
