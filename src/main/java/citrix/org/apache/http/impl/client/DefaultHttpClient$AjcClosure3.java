/*
 * Deferred call for the params-only createObject. run casts state[0] to HttpParams, builds through
 * createObject_aroundBody2 and ignores its own args.
 */
package citrix.org.apache.http.impl.client;

import org.aspectj.runtime.internal.AroundClosure;

public class DefaultHttpClient$AjcClosure3 extends AroundClosure {
  public DefaultHttpClient$AjcClosure3(Object[] args) {
    super(args);
    return;
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return DefaultHttpClient.createObject_aroundBody2((org.apache.http.params.HttpParams) state[0]);
  }
}
