/*
 * Lets around advice resume startActivityForResult: run calls startActivityForResult_aroundBody0
 * with the intent from the proceed arguments, and the request code and join point from captured
 * state.
 */
package draleVel.android.preference;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure1 extends AroundClosure {
   public PreferenceActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      PreferenceActivity.startActivityForResult_aroundBody0((PreferenceActivity)state[0], (Intent)args[0], Conversions.intValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
