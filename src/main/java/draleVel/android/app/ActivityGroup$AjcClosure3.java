/*
 * Lets the around advice proceed to the superclass two-argument startActivityForResult.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityGroup$AjcClosure3 extends AroundClosure
{
   public ActivityGroup$AjcClosure3(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // The advice can replace only the intent. The request code is always the one captured in
      // state[2] when the closure was built.
      ActivityGroup.startActivityForResult_aroundBody2((ActivityGroup)state[0], (Intent)os[0], Conversions.intValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
