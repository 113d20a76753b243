/*
 * Lets the aspect's around advice resume an error call: run ignores its params, passes the stored
 * tag and message to Log.callError, and boxes the int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$ErrorClosure extends AroundClosure {
  public Log$ErrorClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callError((String) this.state[0], (String) this.state[1]));
  }
}
