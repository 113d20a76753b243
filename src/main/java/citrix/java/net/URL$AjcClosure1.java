/*
 * Lets CSAPIWrap's around advice run the plain openConnection call once it proceeds, taking the
 * URL from run's first argument rather than from the stored state.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;

public class URL$AjcClosure1
  extends AroundClosure
{
  public URL$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  /**
   * Runs only when the around advice proceeds.
   */
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return URL.openConnection_aroundBody0(args[0]);
  }
}
