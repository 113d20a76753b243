package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure33 extends AroundClosure {
   public PreferenceActivity$AjcClosure33(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onRestart_aroundBody32((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
