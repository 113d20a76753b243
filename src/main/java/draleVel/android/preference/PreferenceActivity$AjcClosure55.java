/*
 * Resumes onCreateOptionsMenu after around advice: the menu is taken from state[1], not from the
 * proceed arguments, and the boolean from onCreateOptionsMenu_aroundBody54 is boxed for return.
 */
package draleVel.android.preference;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure55 extends AroundClosure {
   public PreferenceActivity$AjcClosure55(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(PreferenceActivity.onCreateOptionsMenu_aroundBody54((PreferenceActivity)state[0], (Menu)state[1], (JoinPoint)state[2]));
   }
}
