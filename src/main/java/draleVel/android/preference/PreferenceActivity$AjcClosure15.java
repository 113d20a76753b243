/*
 * Resumes the three-argument startActivityFromFragment after around advice: run passes the
 * fragment and intent from the proceed arguments, and the request code unboxed from state[3], to
 * startActivityFromFragment_aroundBody14.
 */
package draleVel.android.preference;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure15 extends AroundClosure {
   public PreferenceActivity$AjcClosure15(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      PreferenceActivity.startActivityFromFragment_aroundBody14((PreferenceActivity)state[0], (Fragment)args[0], (Intent)args[1], Conversions.intValue(state[3]), (JoinPoint)state[4]);
      return null;
   }
}
