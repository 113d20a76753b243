/*
 * Resumes startActivityIfNeeded without options: the intent comes from args[0], the request code
 * from state[2], and the boolean from startActivityIfNeeded_aroundBody38 is boxed so the advice
 * can return it.
 */
package draleVel.android.preference;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure39 extends AroundClosure {
   public PreferenceActivity$AjcClosure39(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(PreferenceActivity.startActivityIfNeeded_aroundBody38((PreferenceActivity)state[0], (Intent)args[0], Conversions.intValue(state[2]), (JoinPoint)state[3]));
   }
}
