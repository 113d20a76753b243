/*
 * AspectJ around closure that runs startActivityForResult(Intent, int, Bundle) when advice
 * proceeds, returning null for the void call.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LauncherActivity$AjcClosure17 extends AroundClosure
{
  public LauncherActivity$AjcClosure17(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // Only the Intent comes from the proceed arguments; the request code, options Bundle and join
    // point are read from state slots 2, 3 and 4.
    LauncherActivity.startActivityForResult_aroundBody16((LauncherActivity)arrayOfObject[0], (Intent)paramArrayOfObject[0], Conversions.intValue(arrayOfObject[2]), (Bundle)arrayOfObject[3], (JoinPoint)arrayOfObject[4]);
    return null;
  }
}
