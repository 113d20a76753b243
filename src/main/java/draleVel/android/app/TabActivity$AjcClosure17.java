/*
 * Closure for ActivityAspect's around advice on startActivityForResult(Intent, int, Bundle), used
 * when the advice proceeds to the framework launch.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure17
  extends AroundClosure
{
  public TabActivity$AjcClosure17(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // The Intent is read from the proceed arguments. The request code, options Bundle and join
    // point are read from captured state indexes 2, 3 and 4.
    TabActivity.startActivityForResult_aroundBody16((TabActivity)this.state[0], (Intent)paramArrayOfObject[0], Conversions.intValue(this.state[2]), (Bundle)this.state[3], (JoinPoint)this.state[4]);
    return null;
  }
}
