/*
 * AspectJ around closure that runs startActivityIfNeeded(Intent, int) when advice proceeds and
 * returns its boolean result boxed.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure39 extends AroundClosure
{
  public LauncherActivity$AjcClosure39(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The Intent comes from the proceed arguments and the request code from state slot 2; the
    // caller unboxes the Boolean again.
    return Conversions.booleanObject(LauncherActivity.startActivityIfNeeded_aroundBody38((LauncherActivity)arrayOfObject[0], (Intent)paramArrayOfObject[0], Conversions.intValue(arrayOfObject[2]), (JoinPoint)arrayOfObject[3]));
  }
}
