/*
 * Closure that ActivityAspect's around advice receives for startActivityForResult(Intent, int).
 * When the advice proceeds, run() launches through the framework path and returns null because the
 * call is void.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure1
  extends AroundClosure
{
  public TabActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // The Intent comes from the proceed arguments, so the advice decides which Intent is launched.
    // The activity, the request code (state index 2) and the join point come from captured state.
    TabActivity.startActivityForResult_aroundBody0((TabActivity)this.state[0], (Intent)paramArrayOfObject[0], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);
    return null;
  }
}
