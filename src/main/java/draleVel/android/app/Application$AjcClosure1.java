/*
 * Lets an around advice proceed to Application.startActivity_aroundBody0 for the
 * intent-and-options form of startActivity.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Application$AjcClosure1 extends AroundClosure
{
   public Application$AjcClosure1(Object[] os)
   {
      super(os);
   }

   @Override
   public Object run(Object[] os)
   {
      Object[] state = this.state;
      // The intent comes from run's argument. state[2] is the options Bundle and state[3] the join
      // point.
      Application.startActivity_aroundBody0((Application)state[0], (Intent)os[0], (Bundle)state[2], (JoinPoint)state[3]);
      return null;
   }
}
