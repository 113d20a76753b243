/*
 * Closure for the Plugin aspect's around advice on onKeyUp. run() boxes the framework's handled
 * flag, so the advice can return it as an Object.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure31
  extends AroundClosure
{
  public TabActivity$AjcClosure31(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // The key code and event come from state indexes 1 and 2, not from proceed arguments.
    return Conversions.booleanObject(TabActivity.onKeyUp_aroundBody30((TabActivity)this.state[0], Conversions.intValue(this.state[1]), (KeyEvent)this.state[2], (JoinPoint)this.state[3]));
  }
}
