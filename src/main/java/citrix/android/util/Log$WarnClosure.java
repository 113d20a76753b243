/*
 * Lets the aspect's around advice resume a warn call: run ignores its params, passes the stored
 * tag and message to Log.callWarn, and boxes the int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$WarnClosure extends AroundClosure {
  public Log$WarnClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callWarn((String) this.state[0], (String) this.state[1]));
  }
}
