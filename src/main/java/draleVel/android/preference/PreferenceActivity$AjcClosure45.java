package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure45 extends AroundClosure {
   public PreferenceActivity$AjcClosure45(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onStart_aroundBody44((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
