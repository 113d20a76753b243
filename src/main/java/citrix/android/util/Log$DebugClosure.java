/*
 * Lets the logging aspect's around advice resume a debug call: run ignores its params, passes the
 * stored tag and message to Log.callDebug, and boxes the int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$DebugClosure extends AroundClosure {
  public Log$DebugClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callDebug((String) this.state[0], (String) this.state[1]));
  }
}
