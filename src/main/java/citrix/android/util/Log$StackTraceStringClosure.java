/*
 * Resumes an intercepted stack-trace formatting call, returning Log.callStackTraceString's String
 * unboxed because no primitive conversion is needed.
 */
package citrix.android.util;

import org.aspectj.runtime.internal.AroundClosure;

public class Log$StackTraceStringClosure extends AroundClosure {
  public Log$StackTraceStringClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    return Log.callStackTraceString((Throwable) this.state[0]);
  }
}
