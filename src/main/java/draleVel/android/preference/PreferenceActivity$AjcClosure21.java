package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure21 extends AroundClosure {
   public PreferenceActivity$AjcClosure21(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onDestroy_aroundBody20((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
