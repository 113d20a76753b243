package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure19 extends AroundClosure {
   public PreferenceActivity$AjcClosure19(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onResume_aroundBody18((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
