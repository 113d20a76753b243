/*
 * Resumes an intercepted isLoggable check: run ignores its params, unboxes the level held at state
 * slot 1, and boxes the boolean from Log.callIsLoggable.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Log$IsLoggableClosure extends AroundClosure {
  public Log$IsLoggableClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Conversions.booleanObject(Log.callIsLoggable((String) this.state[0], Conversions.intValue(this.state[1])));
  }
}
