/*
 * Resumes an intercepted wtf call with a throwable: run ignores its params, reads tag, message and
 * throwable from slots 0 to 2, and boxes Log.callWtfThrowable's int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$WtfThrowableClosure extends AroundClosure {
  public Log$WtfThrowableClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callWtfThrowable((String) this.state[0], (String) this.state[1], (Throwable) this.state[2]));
  }
}
