/*
 * Wraps the superclass four-argument startActivityFromFragment call so that ActivityAspect's
 * around advice can proceed to it.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityGroup$AjcClosure1 extends AroundClosure
{
   public ActivityGroup$AjcClosure1(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // The fragment and intent come from run's arguments, not from state[1] and state[2], so any
      // values the advice proceeds with replace the originals. state[3] holds the boxed request
      // code.
      ActivityGroup.startActivityFromFragment_aroundBody0((ActivityGroup)state[0], (Fragment)os[0], (Intent)os[1], Conversions.intValue(state[3]), (Bundle)state[4], (JoinPoint)state[5]);
      return null;
   }
}
