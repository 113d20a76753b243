/*
 * Resumes onKeyLongPress after around advice, reading the key code and event from captured state
 * and boxing the boolean from onKeyLongPress_aroundBody52 so it passes back through the advice as
 * an Object.
 */
package draleVel.android.preference;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure53 extends AroundClosure {
   public PreferenceActivity$AjcClosure53(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(PreferenceActivity.onKeyLongPress_aroundBody52((PreferenceActivity)state[0], Conversions.intValue(state[1]), (KeyEvent)state[2], (JoinPoint)state[3]));
   }
}
