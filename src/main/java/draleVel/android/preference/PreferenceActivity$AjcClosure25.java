/*
 * Resumes the four-argument startActivityFromFragment after around advice: fragment and intent
 * come from the proceed arguments, while request code, options and join point are read from state
 * slots 3 to 5 before startActivityFromFragment_aroundBody24 runs.
 */
package draleVel.android.preference;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure25 extends AroundClosure {
   public PreferenceActivity$AjcClosure25(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      PreferenceActivity.startActivityFromFragment_aroundBody24((PreferenceActivity)state[0], (Fragment)args[0], (Intent)args[1], Conversions.intValue(state[3]), (Bundle)state[4], (JoinPoint)state[5]);
      return null;
   }
}
