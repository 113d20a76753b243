package draleVel.android.preference;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure13 extends AroundClosure {
   public PreferenceActivity$AjcClosure13(Object[] state) {
      super(state);
   }

   // intent: from the arguments the advice proceeds with, in that order; the rest from state.
   public Object run(Object[] args) {
      PreferenceActivity.startActivity_aroundBody12((PreferenceActivity) state[0], (Intent) args[0], (JoinPoint) state[2]);
      return null;
   }
}
