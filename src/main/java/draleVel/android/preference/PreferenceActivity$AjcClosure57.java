package draleVel.android.preference;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure57 extends AroundClosure {
   public PreferenceActivity$AjcClosure57(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onSaveInstanceState_aroundBody56((PreferenceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
      return null;
   }
}
