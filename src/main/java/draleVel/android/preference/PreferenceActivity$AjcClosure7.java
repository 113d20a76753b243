package draleVel.android.preference;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure7 extends AroundClosure {
   public PreferenceActivity$AjcClosure7(Object[] state) {
      super(state);
   }

   // intent: from the arguments the advice proceeds with, in that order; the rest from state.
   public Object run(Object[] args) {
      PreferenceActivity.startActivity_aroundBody6((PreferenceActivity) state[0], (Intent) args[0], (Bundle) state[2], (JoinPoint) state[3]);
      return null;
   }
}
