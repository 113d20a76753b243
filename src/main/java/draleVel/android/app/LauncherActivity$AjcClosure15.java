/*
 * AspectJ around closure that runs startActivityFromFragment(Fragment, Intent, int) once advice
 * proceeds, returning null because the launch is void.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure15 extends AroundClosure
{
  public LauncherActivity$AjcClosure15(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // Fragment and Intent come from the proceed arguments in that order, while the request code
    // and join point come from state slots 3 and 4.
    LauncherActivity.startActivityFromFragment_aroundBody14((LauncherActivity)arrayOfObject[0], (Fragment)paramArrayOfObject[0], (Intent)paramArrayOfObject[1], Conversions.intValue(arrayOfObject[3]), (JoinPoint)arrayOfObject[4]);
    return null;
  }
}
