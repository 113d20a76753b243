/*
 * Lets the around advice proceed to the superclass two-argument startActivityIfNeeded and returns
 * its boolean result boxed.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityGroup$AjcClosure7 extends AroundClosure
{
   public ActivityGroup$AjcClosure7(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // state is {group, original intent, boxed request code, join point}. The intent actually
      // used is the one given to run.
      return Conversions.booleanObject(ActivityGroup.startActivityIfNeeded_aroundBody6((ActivityGroup)state[0], (Intent)os[0], Conversions.intValue(state[2]), (JoinPoint)state[3]));
   }
}
