/*
 * Closure for the Plugin aspect's around advice on onKeyLongPress. It returns the framework's
 * handled flag as a Boolean object.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure53
  extends AroundClosure
{
  public TabActivity$AjcClosure53(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // The key code (state index 1) is unboxed with Conversions.intValue. The event and join point
    // are read as captured.
    return Conversions.booleanObject(TabActivity.onKeyLongPress_aroundBody52((TabActivity)this.state[0], Conversions.intValue(this.state[1]), (KeyEvent)this.state[2], (JoinPoint)this.state[3]));
  }
}
