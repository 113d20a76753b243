/*
 * AspectJ around closure that runs onKeyLongPress when advice proceeds and boxes whether the key
 * was handled.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure53 extends AroundClosure
{
  public LauncherActivity$AjcClosure53(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // Key code and event are read from state slots 1 and 2, so arguments handed to proceed do not
    // replace them.
    return Conversions.booleanObject(LauncherActivity.onKeyLongPress_aroundBody52((LauncherActivity)arrayOfObject[0], Conversions.intValue(arrayOfObject[1]), (KeyEvent)arrayOfObject[2], (JoinPoint)arrayOfObject[3]));
  }
}
