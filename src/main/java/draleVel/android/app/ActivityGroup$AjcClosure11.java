/*
 * Lets the around advice proceed to the superclass startActivityIfNeeded with options, and hands
 * its boolean result back to the advice.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityGroup$AjcClosure11 extends AroundClosure
{
   public ActivityGroup$AjcClosure11(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // The intent comes from run's argument and state[2] holds the boxed request code. The
      // boolean is boxed because run returns Object, and the caller unboxes it again.
      return Conversions.booleanObject(ActivityGroup.startActivityIfNeeded_aroundBody10((ActivityGroup)state[0], (Intent)os[0], Conversions.intValue(state[2]), (Bundle)state[3], (JoinPoint)state[4]));
   }
}
