/*
 * Runs Application.onCreate_aroundBody6 when an around advice proceeds, reading the Application
 * and the join point from state indices 0 and 1. run's arguments are ignored.
 */
package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Application$AjcClosure7 extends AroundClosure
{
   public Application$AjcClosure7(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      Application.onCreate_aroundBody6((Application)state[0], (JoinPoint)state[1]);
      return null;
   }
}
