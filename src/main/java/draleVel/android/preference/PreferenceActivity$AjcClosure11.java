package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure11 extends AroundClosure {
   public PreferenceActivity$AjcClosure11(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.finish_aroundBody10((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
