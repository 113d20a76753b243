/*
 * Resumes startActivityForResult with options after around advice: run takes the intent from
 * args[0], while the request code (unboxed from state[2]) and the options bundle in state[3] come
 * from the captured call.
 */
package draleVel.android.preference;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreferenceActivity$AjcClosure17 extends AroundClosure {
   public PreferenceActivity$AjcClosure17(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      PreferenceActivity.startActivityForResult_aroundBody16((PreferenceActivity)state[0], (Intent)args[0], Conversions.intValue(state[2]), (Bundle)state[3], (JoinPoint)state[4]);
      return null;
   }
}
