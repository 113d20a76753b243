package draleVel.android.preference;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure35 extends AroundClosure {
   public PreferenceActivity$AjcClosure35(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onCreate_aroundBody34((PreferenceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
      return null;
   }
}
