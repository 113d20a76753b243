/*
 * Closure for ActivityAspect's around advice on startActivityFromFragment(Fragment, Intent, int,
 * Bundle).
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure27
  extends AroundClosure
{
  public TabActivity$AjcClosure27(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // Fragment and Intent come from the proceed arguments. The request code, Bundle and join point
    // sit at state indexes 3, 4 and 5, one more than in the three-argument variant.
    TabActivity.startActivityFromFragment_aroundBody26((TabActivity)this.state[0], (Fragment)paramArrayOfObject[0], (Intent)paramArrayOfObject[1], Conversions.intValue(this.state[3]), (Bundle)this.state[4], (JoinPoint)this.state[5]);
    return null;
  }
}
