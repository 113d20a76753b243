/*
 * Resumes startActivityIfNeeded with options: the intent comes from the proceed arguments, the
 * request code and options bundle from state slots 2 and 3, and the boolean from
 * startActivityIfNeeded_aroundBody40 is boxed for the return through the advice.
 */
package draleVel.android.preference;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure41 extends AroundClosure {
   public PreferenceActivity$AjcClosure41(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(PreferenceActivity.startActivityIfNeeded_aroundBody40((PreferenceActivity)state[0], (Intent)args[0], Conversions.intValue(state[2]), (Bundle)state[3], (JoinPoint)state[4]));
   }
}
