package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure43 extends AroundClosure {
   public PreferenceActivity$AjcClosure43(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onPause_aroundBody42((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
