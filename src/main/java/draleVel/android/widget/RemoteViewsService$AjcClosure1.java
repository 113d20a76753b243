package draleVel.android.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoteViewsService$AjcClosure1 extends AroundClosure {
  public RemoteViewsService$AjcClosure1(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    RemoteViewsService.onCreate_aroundBody0((RemoteViewsService) state[0], (JoinPoint) state[1]);
    return null;
  }
}
