package draleVel.android.preference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure9 extends AroundClosure {
   public PreferenceActivity$AjcClosure9(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onPostResume_aroundBody8((PreferenceActivity) state[0], (JoinPoint) state[1]);
      return null;
   }
}
