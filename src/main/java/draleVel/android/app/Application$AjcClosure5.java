/*
 * Runs Application.onCreate_aroundBody4 when an around advice proceeds. state[0] is the
 * Application and state[1] its join point.
 */
package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Application$AjcClosure5 extends AroundClosure
{
   public Application$AjcClosure5(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      Application.onCreate_aroundBody4((Application)state[0], (JoinPoint)state[1]);
      return null;
   }
}
