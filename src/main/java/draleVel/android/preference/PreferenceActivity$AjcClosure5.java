package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure5 extends AroundClosure {
   public PreferenceActivity$AjcClosure5(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onUserInteraction_aroundBody4((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
