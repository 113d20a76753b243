package draleVel.android.preference;

import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure49 extends AroundClosure {
   public PreferenceActivity$AjcClosure49(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      return PreferenceActivity.getSystemService_aroundBody48((PreferenceActivity) state[0], (String) state[1]);
   }
}
