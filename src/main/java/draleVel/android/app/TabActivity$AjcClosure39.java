/*
 * Closure for ActivityAspect's around advice on startActivityIfNeeded(Intent, int). The boolean
 * result is boxed so it can pass back through the advice.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure39
  extends AroundClosure
{
  public TabActivity$AjcClosure39(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // The Intent is taken from the proceed arguments, and the request code from state index 2.
    return Conversions.booleanObject(TabActivity.startActivityIfNeeded_aroundBody38((TabActivity)this.state[0], (Intent)paramArrayOfObject[0], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]));
  }
}
