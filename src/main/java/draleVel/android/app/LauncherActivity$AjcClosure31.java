/*
 * AspectJ around closure that runs onKeyUp when advice proceeds and boxes its boolean result, so
 * the advice can return it as an Object.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure31 extends AroundClosure
{
  public LauncherActivity$AjcClosure31(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // Key code and event are read from state slots 1 and 2, not from the proceed arguments.
    return Conversions.booleanObject(LauncherActivity.onKeyUp_aroundBody30((LauncherActivity)arrayOfObject[0], Conversions.intValue(arrayOfObject[1]), (KeyEvent)arrayOfObject[2], (JoinPoint)arrayOfObject[3]));
  }
}
