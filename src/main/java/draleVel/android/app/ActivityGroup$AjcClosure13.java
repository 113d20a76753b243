/*
 * Lets the around advice proceed to the superclass three-argument startActivityFromFragment.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityGroup$AjcClosure13 extends AroundClosure
{
   public ActivityGroup$AjcClosure13(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // The fragment and intent are taken from run's arguments, so the advice may pass
      // replacements. The method returns null because the wrapped method is void.
      ActivityGroup.startActivityFromFragment_aroundBody12((ActivityGroup)state[0], (Fragment)os[0], (Intent)os[1], Conversions.intValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
