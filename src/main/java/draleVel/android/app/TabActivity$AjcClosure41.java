/*
 * Closure for ActivityAspect's around advice on startActivityIfNeeded(Intent, int, Bundle). The
 * framework's boolean result is returned boxed through the advice.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure41
  extends AroundClosure
{
  public TabActivity$AjcClosure41(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // Only the Intent comes from the proceed arguments. The request code, Bundle and join point
    // come from state indexes 2 to 4.
    return Conversions.booleanObject(TabActivity.startActivityIfNeeded_aroundBody40((TabActivity)this.state[0], (Intent)paramArrayOfObject[0], Conversions.intValue(this.state[2]), (Bundle)this.state[3], (JoinPoint)this.state[4]));
  }
}
