/*
 * Deferred call for the no-argument createObject. The captured state is empty and unused, and run
 * just returns createObject_aroundBody4().
 */
package citrix.org.apache.http.impl.client;

import org.aspectj.runtime.internal.AroundClosure;

public class DefaultHttpClient$AjcClosure5 extends AroundClosure {
  public DefaultHttpClient$AjcClosure5(Object[] args) {
    super(args);
    return;
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return DefaultHttpClient.createObject_aroundBody4();
  }
}
