/*
 * Lets the aspect's around advice resume an info call: run ignores its params, passes the stored
 * tag and message to Log.callInfo, and boxes the int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$InfoClosure extends AroundClosure {
  public Log$InfoClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callInfo((String) this.state[0], (String) this.state[1]));
  }
}
