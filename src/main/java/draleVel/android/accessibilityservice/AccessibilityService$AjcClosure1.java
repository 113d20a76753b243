package draleVel.android.accessibilityservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccessibilityService$AjcClosure1 extends AroundClosure {
   public AccessibilityService$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      AccessibilityService.onCreate_aroundBody0((AccessibilityService) state[0], (JoinPoint) state[1]);
      return null;
   }
}
