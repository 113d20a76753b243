/*
 * Resumes a wtf call that has no message: run ignores its params, reads the tag from slot 0 and
 * the throwable from slot 1, and boxes the int result.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$WtfThrowableOnlyClosure extends AroundClosure {
  public Log$WtfThrowableOnlyClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callWtfThrowableOnly((String) this.state[0], (Throwable) this.state[1]));
  }
}
