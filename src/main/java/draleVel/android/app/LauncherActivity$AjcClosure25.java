/*
 * AspectJ around closure that runs onActivityResult when advice proceeds, returning null for the
 * void callback.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure25 extends AroundClosure
{
  public LauncherActivity$AjcClosure25(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // Every argument is read from stored state, slots 1 to 4, so what advice passes to proceed
    // does not change them; both codes are unboxed back to int.
    LauncherActivity.onActivityResult_aroundBody24((LauncherActivity)arrayOfObject[0], Conversions.intValue(arrayOfObject[1]), Conversions.intValue(arrayOfObject[2]), (Intent)arrayOfObject[3], (JoinPoint)arrayOfObject[4]);
    return null;
  }
}
