package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure29 extends AroundClosure {
   public PreferenceActivity$AjcClosure29(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onStop_aroundBody28((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
