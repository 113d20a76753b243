/*
 * Deferred call for the two-argument createObject. run ignores its own args and passes the
 * captured state, manager then params, to createObject_aroundBody0.
 */
package citrix.org.apache.http.impl.client;

import org.aspectj.runtime.internal.AroundClosure;

public class DefaultHttpClient$AjcClosure1 extends AroundClosure {
  public DefaultHttpClient$AjcClosure1(Object[] args) {
    super(args);
    return;
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    org.apache.http.impl.client.DefaultHttpClient ret = DefaultHttpClient.createObject_aroundBody0(
        (org.apache.http.conn.ClientConnectionManager) state[0],
        (org.apache.http.params.HttpParams) state[1]);
    return ret;
  }
}
