/*
 * Lets the around advice proceed to the superclass startActivityForResult with options.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityGroup$AjcClosure15 extends AroundClosure
{
   public ActivityGroup$AjcClosure15(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // state holds {group, original intent, boxed request code, options, join point}. Index 1 is
      // skipped in favour of the intent passed to run.
      ActivityGroup.startActivityForResult_aroundBody14((ActivityGroup)state[0], (Intent)os[0], Conversions.intValue(state[2]), (Bundle)state[3], (JoinPoint)state[4]);
      return null;
   }
}
