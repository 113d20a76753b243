/*
 * Closure that ActivityAspect's around advice receives for startActivityFromFragment(Fragment,
 * Intent, int). Proceeding runs the framework version, and null is returned for the void call.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure15
  extends AroundClosure
{
  public TabActivity$AjcClosure15(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // The Fragment and Intent are taken from the advice's proceed arguments at indexes 0 and 1.
    // The request code (state index 3) and the join point (index 4) are read from the captured
    // state.
    TabActivity.startActivityFromFragment_aroundBody14((TabActivity)this.state[0], (Fragment)paramArrayOfObject[0], (Intent)paramArrayOfObject[1], Conversions.intValue(this.state[3]), (JoinPoint)this.state[4]);
    return null;
  }
}
