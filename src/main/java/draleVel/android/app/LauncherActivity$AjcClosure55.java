/*
 * AspectJ around closure that runs onCreateOptionsMenu when advice proceeds and boxes its boolean
 * result.
 */
package draleVel.android.app;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure55 extends AroundClosure
{
  public LauncherActivity$AjcClosure55(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The Menu is read from state slot 1 and the join point from slot 2, the layout
    // onCreateOptionsMenu builds.
    return Conversions.booleanObject(LauncherActivity.onCreateOptionsMenu_aroundBody54((LauncherActivity)arrayOfObject[0], (Menu)arrayOfObject[1], (JoinPoint)arrayOfObject[2]));
  }
}
