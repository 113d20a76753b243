/*
 * Resumes onKeyDown after around advice: run unboxes the key code in state[1], passes it with the
 * event and join point from state to onKeyDown_aroundBody58, and boxes the boolean result.
 */
package draleVel.android.preference;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure59 extends AroundClosure {
   public PreferenceActivity$AjcClosure59(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(PreferenceActivity.onKeyDown_aroundBody58((PreferenceActivity)state[0], Conversions.intValue(state[1]), (KeyEvent)state[2], (JoinPoint)state[3]));
   }
}
