/*
 * Closure for the Plugin aspect's around advice on onCreateOptionsMenu. It boxes the framework's
 * show-menu result for return through the advice.
 */
package draleVel.android.app;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabActivity$AjcClosure55
  extends AroundClosure
{
  public TabActivity$AjcClosure55(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    // The menu is taken from state index 1 and the join point from index 2. No proceed arguments
    // are read.
    return Conversions.booleanObject(TabActivity.onCreateOptionsMenu_aroundBody54((TabActivity)this.state[0], (Menu)this.state[1], (JoinPoint)this.state[2]));
  }
}
