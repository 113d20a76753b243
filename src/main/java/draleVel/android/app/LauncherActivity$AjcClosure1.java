/*
 * AspectJ around closure that runs startActivityForResult(Intent, int) when advice proceeds, then
 * returns null because the call is void.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure1 extends AroundClosure
{
  public LauncherActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The Intent is read from the proceed arguments, so advice may pass a different one; the
    // request code stays as stored in slot 2.
    LauncherActivity.startActivityForResult_aroundBody0((LauncherActivity)arrayOfObject[0], (Intent)paramArrayOfObject[0], Conversions.intValue(arrayOfObject[2]), (JoinPoint)arrayOfObject[3]);
    return null;
  }
}
