package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure51 extends AroundClosure {
   public PreferenceActivity$AjcClosure51(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onContentChanged_aroundBody50((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
