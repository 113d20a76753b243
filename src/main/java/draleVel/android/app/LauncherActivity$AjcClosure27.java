/*
 * AspectJ around closure that runs startActivityFromFragment(Fragment, Intent, int, Bundle) when
 * advice proceeds, returning null for the void call.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure27 extends AroundClosure
{
  public LauncherActivity$AjcClosure27(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // Fragment and Intent come from the proceed arguments; the request code, Bundle and join point
    // come from state slots 3, 4 and 5 of the six-slot array the caller builds.
    LauncherActivity.startActivityFromFragment_aroundBody26((LauncherActivity)arrayOfObject[0], (Fragment)paramArrayOfObject[0], (Intent)paramArrayOfObject[1], Conversions.intValue(arrayOfObject[3]), (Bundle)arrayOfObject[4], (JoinPoint)arrayOfObject[5]);
    return null;
  }
}
