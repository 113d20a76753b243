/*
 * Lets the aspect's around advice resume a wtf call: run ignores its params, passes the stored tag
 * and message to Log.callWtf, and boxes the int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$WtfClosure extends AroundClosure {
  public Log$WtfClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callWtf((String) this.state[0], (String) this.state[1]));
  }
}
