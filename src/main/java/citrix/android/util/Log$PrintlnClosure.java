/*
 * Resumes an intercepted println: run ignores its params, unboxes the priority at state slot 0,
 * passes tag and message from slots 1 and 2, and boxes the int.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$PrintlnClosure extends AroundClosure {
  public Log$PrintlnClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.intObject(Log.callPrintln(Conversions.intValue(this.state[0]), (String) this.state[1], (String) this.state[2]));
  }
}
