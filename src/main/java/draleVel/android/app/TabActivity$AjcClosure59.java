/*
 * Closure for the Plugin aspect's around advice on onKeyDown. It returns the framework's handled
 * flag boxed as an Object.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure59
  extends AroundClosure
{
  public TabActivity$AjcClosure59(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // Key code and event come from captured state indexes 1 and 2. The advice's proceed arguments
    // are not consulted.
    return Conversions.booleanObject(TabActivity.onKeyDown_aroundBody58((TabActivity)this.state[0], Conversions.intValue(this.state[1]), (KeyEvent)this.state[2], (JoinPoint)this.state[3]));
  }
}
