/*
 * Lets an around advice proceed to Application.startActivity_aroundBody2 for the intent-only
 * startActivity.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Application$AjcClosure3 extends AroundClosure
{
   public Application$AjcClosure3(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // Reads the intent from run's argument and the join point from state[2], leaving state[1]
      // unread.
      Application.startActivity_aroundBody2((Application)state[0], (Intent)os[0], (JoinPoint)state[2]);
      return null;
   }
}
