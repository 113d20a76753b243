/*
 * Resumes onActivityResult after around advice by calling onActivityResult_aroundBody26 with every
 * value read from captured state, so proceed arguments have no effect; both int codes are unboxed
 * from state slots 1 and 2.
 */
package draleVel.android.preference;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure27 extends AroundClosure {
   public PreferenceActivity$AjcClosure27(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      PreferenceActivity.onActivityResult_aroundBody26((PreferenceActivity)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent)state[3], (JoinPoint)state[4]);
      return null;
   }
}
