/*
 * Resumes onKeyUp after around advice: the key code and event come from captured state, and the
 * boolean from onKeyUp_aroundBody30 is boxed so it can travel back through the advice as an
 * Object.
 */
package draleVel.android.preference;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure31 extends AroundClosure {
   public PreferenceActivity$AjcClosure31(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(PreferenceActivity.onKeyUp_aroundBody30((PreferenceActivity)state[0], Conversions.intValue(state[1]), (KeyEvent)state[2], (JoinPoint)state[3]));
   }
}
