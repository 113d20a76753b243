/*
 * Exposes the library's DefaultHttpClient through two kinds of static entry points. The create*
 * hooks take the client as _obj and pass it, the library class and a method name string to
 * citrix.ProtectedCall.call, then cast the result to the expected type. Construction goes through
 * the CSAPIWrap aspect instead. Each createObject packs its arguments into an array, wraps them in
 * the matching closure and passes that closure to the around advice. When the advice proceeds, the
 * closure's run calls the matching createObject_aroundBody method, which invokes the constructor.
 */
package citrix.org.apache.http.impl.client;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.auth.AuthSchemeRegistry;
import org.apache.http.client.AuthenticationHandler;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.cookie.CookieSpecRegistry;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestExecutor;

public class DefaultHttpClient extends AbstractHttpClient {
  /**
   * The name string must match a method the library class declares. Because it is a string, a
   * wrong name surfaces only when ProtectedCall.call runs, never at compile time. The cast throws
   * ClassCastException if a non-null result has another type.
   */
  @InterceptMethod
  public static AuthSchemeRegistry createAuthSchemeRegistry(Object _obj) {
    return (AuthSchemeRegistry) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createAuthSchemeRegistry");
  }

  /**
   * Same pattern as above. A null result passes the cast and reaches the caller as null.
   */
  @InterceptMethod
  public static ClientConnectionManager createClientConnectionManager(
      Object _obj) {
    return (ClientConnectionManager) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createClientConnectionManager");
  }

  @InterceptMethod
  public static ConnectionKeepAliveStrategy createConnectionKeepAliveStrategy(
      Object _obj) {
    return (ConnectionKeepAliveStrategy) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createConnectionKeepAliveStrategy");
  }

  @InterceptMethod
  public static ConnectionReuseStrategy createConnectionReuseStrategy(
      Object _obj) {
    return (ConnectionReuseStrategy) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createConnectionReuseStrategy");
  }

  @InterceptMethod
  public static CookieSpecRegistry createCookieSpecRegistry(Object _obj) {
    return (CookieSpecRegistry) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createCookieSpecRegistry");
  }

  @InterceptMethod
  public static CookieStore createCookieStore(Object _obj) {
    return (CookieStore) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createCookieStore");
  }

  @InterceptMethod
  public static CredentialsProvider createCredentialsProvider(Object _obj) {
    return (CredentialsProvider) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createCredentialsProvider");
  }

  @InterceptMethod
  public static HttpContext createHttpContext(Object _obj) {
    return (HttpContext) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createHttpContext");
  }

  @InterceptMethod
  public static HttpParams createHttpParams(Object _obj) {
    return (HttpParams) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createHttpParams");
  }

  /**
   * The cast target is the concrete BasicHttpProcessor, not an interface, so the returned
   * processor must be that class or a subclass.
   */
  @InterceptMethod
  public static BasicHttpProcessor createHttpProcessor(Object _obj) {
    return (BasicHttpProcessor) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createHttpProcessor");
  }

  @InterceptMethod
  public static HttpRequestRetryHandler createHttpRequestRetryHandler(
      Object _obj) {
    return (HttpRequestRetryHandler) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createHttpRequestRetryHandler");
  }

  @InterceptMethod
  public static HttpRoutePlanner createHttpRoutePlanner(Object _obj) {
    return (HttpRoutePlanner) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createHttpRoutePlanner");
  }

  // Construction goes through the CSAPIWrap around advice, which runs the closure.
  @InterceptMethod
  public static org.apache.http.impl.client.DefaultHttpClient createObject(
      org.apache.http.conn.ClientConnectionManager manager,
      org.apache.http.params.HttpParams params) {
    // aspectOf returns the aspect instance that handles this call. It is fetched again on each
    // call rather than stored.
    CSAPIWrap wrap = CSAPIWrap.aspectOf();
    // The order here fixes the indices the closure reads: manager at 0, params at 1. Reordering
    // either side breaks the casts in DefaultHttpClient$AjcClosure1.run.
    Object[] args = {manager, params};
    // The advice returns Object, which is cast back here. A non-null result of another type throws
    // ClassCastException.
    return (org.apache.http.impl.client.DefaultHttpClient) wrap
        .ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$15$27a9fa90(
            new DefaultHttpClient$AjcClosure1(args));
  }

  @InterceptMethod
  public static org.apache.http.impl.client.DefaultHttpClient createObject(
      org.apache.http.params.HttpParams params) {
    CSAPIWrap wrap = CSAPIWrap.aspectOf();
    // A one-element array: params sits at index 0, which DefaultHttpClient$AjcClosure3 reads.
    Object[] args = {params};
    return (org.apache.http.impl.client.DefaultHttpClient) wrap
        .ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$15$27a9fa90(
            new DefaultHttpClient$AjcClosure3(args));
  }

  @InterceptMethod
  public static org.apache.http.impl.client.DefaultHttpClient createObject() {
    CSAPIWrap wrap = CSAPIWrap.aspectOf();
    // An empty array still gives the closure a non-null state, which DefaultHttpClient$AjcClosure5
    // never reads.
    Object[] args = new Object[0];
    // All three overloads use the same advice method, so only the closure type decides which
    // constructor runs.
    return (org.apache.http.impl.client.DefaultHttpClient) wrap
        .ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$15$27a9fa90(
            new DefaultHttpClient$AjcClosure5(args));
  }

  /**
   * Package-private static so the closures in this package can call it. It holds the actual
   * construction step the advice wraps.
   */
  static final org.apache.http.impl.client.DefaultHttpClient createObject_aroundBody0(
      ClientConnectionManager manager, HttpParams params) {
    return new org.apache.http.impl.client.DefaultHttpClient(manager, params);
  }

  /**
   * Construction step for DefaultHttpClient$AjcClosure3, taking params only.
   */
  static final org.apache.http.impl.client.DefaultHttpClient createObject_aroundBody2(
      HttpParams params) {
    return new org.apache.http.impl.client.DefaultHttpClient(params);
  }

  /**
   * Construction step for DefaultHttpClient$AjcClosure5, with no arguments.
   */
  static final org.apache.http.impl.client.DefaultHttpClient createObject_aroundBody4() {
    return new org.apache.http.impl.client.DefaultHttpClient();
  }

  /**
   * The proxy and target handlers share the AuthenticationHandler type, so only the name string
   * tells them apart. Swapping the two strings would still compile.
   */
  @InterceptMethod
  public static AuthenticationHandler createProxyAuthenticationHandler(
      Object _obj) {
    return (AuthenticationHandler) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createProxyAuthenticationHandler");
  }

  @InterceptMethod
  public static RedirectHandler createRedirectHandler(Object _obj) {
    return (RedirectHandler) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createRedirectHandler");
  }

  /**
   * The request executor is obtained the same way; only the method name and the cast type differ.
   */
  @InterceptMethod
  public static HttpRequestExecutor createRequestExecutor(Object _obj) {
    return (HttpRequestExecutor) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createRequestExecutor");
  }

  @InterceptMethod
  public static AuthenticationHandler createTargetAuthenticationHandler(
      Object _obj) {
    return (AuthenticationHandler) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createTargetAuthenticationHandler");
  }

  /**
   * The last hook follows the same rule: an unknown name fails at runtime inside
   * ProtectedCall.call.
   */
  @InterceptMethod
  public static UserTokenHandler createUserTokenHandler(Object _obj) {
    return (UserTokenHandler) citrix.ProtectedCall.call(_obj, org.apache.http.impl.client.DefaultHttpClient.class, "createUserTokenHandler");
  }
}
