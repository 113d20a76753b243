package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure23 extends AroundClosure {
   public PreferenceActivity$AjcClosure23(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onBackPressed_aroundBody22((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
