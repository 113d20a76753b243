/*
 * Resumes a warn call that has no message: run ignores its params, reads the tag from slot 0 and
 * the throwable from slot 1, and boxes the int result.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$WarnThrowableOnlyClosure extends AroundClosure {
  public Log$WarnThrowableOnlyClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callWarnThrowableOnly((String) this.state[0], (Throwable) this.state[1]));
  }
}
