package draleVel.android.preference;

import android.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreferenceActivity$AjcClosure3 extends AroundClosure {
   public PreferenceActivity$AjcClosure3(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      PreferenceActivity.onAttachFragment_aroundBody2((PreferenceActivity) state[0], (Fragment) state[1], (JoinPoint) state[2]);
      return null;
   }
}
