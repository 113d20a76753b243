/*
 * Resumes an intercepted warn call with a throwable: run ignores its params, reads tag, message
 * and throwable from state slots 0 to 2, and boxes Log.callWarnThrowable's int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$WarnThrowableClosure extends AroundClosure {
  public Log$WarnThrowableClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callWarnThrowable((String) this.state[0], (String) this.state[1], (Throwable) this.state[2]));
  }
}
