/*
 * Closure for the Plugin aspect's around advice on onActivityResult. When the advice proceeds, it
 * passes the result through to the framework handler.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure25
  extends AroundClosure
{
  public TabActivity$AjcClosure25(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // Every value comes from captured state, so the proceed arguments are not read here. For
    // example, state {activity, 7, -1, data, jp} becomes requestCode 7 and resultCode -1.
    TabActivity.onActivityResult_aroundBody24((TabActivity)this.state[0], Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]), (Intent)this.state[3], (JoinPoint)this.state[4]);
    return null;
  }
}
