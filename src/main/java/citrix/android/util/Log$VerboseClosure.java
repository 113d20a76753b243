/*
 * Lets the aspect's around advice resume a verbose call: run ignores its params, passes the stored
 * tag and message to Log.callVerbose, and boxes the int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$VerboseClosure extends AroundClosure {
  public Log$VerboseClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callVerbose((String) this.state[0], (String) this.state[1]));
  }
}
