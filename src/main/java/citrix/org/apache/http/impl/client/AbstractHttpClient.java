/*
 * Static entry points stand in for the instance methods of the HttpClient library's
 * AbstractHttpClient, each taking the real client as a plain Object first argument, casting it and
 * forwarding the call. Factory and parameter hooks that the library declares protected cannot be
 * called from this package, so they go through citrix.ProtectedCall.call with the declaring class,
 * the method name and the arguments. Every public execute overload packs its arguments into an
 * array inside a closure and hands it to NetworkAspect's around advice. The package-level
 * execute_aroundBody helpers either call the client directly or pass through a CSAPIWrap around
 * advice. Throwables from those advice calls leave through rethrow unchanged.
 */
package citrix.org.apache.http.impl.client;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;
import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.auth.AuthSchemeRegistry;
import org.apache.http.client.AuthenticationHandler;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.RequestDirector;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.UserTokenHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.cookie.CookieSpecRegistry;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpProcessor;
import org.apache.http.protocol.HttpRequestExecutor;

/**
 * The static synchronized wrappers here all lock this wrapper's Class object, not the client, so
 * add, clear, get and set calls are serialized across every client instance, not per client.
 */
public class AbstractHttpClient {
	// ctor
	@InterceptMethod
	public static org.apache.http.impl.client.AbstractHttpClient createObject(
			ClientConnectionManager connectionManager, HttpParams params) {
		// The library's AbstractHttpClient is abstract: its concrete client is built from the same
		// two arguments. No advice is applied around construction.
		return new org.apache.http.impl.client.DefaultHttpClient(connectionManager, params);
	}

	/**
	 * Appends to the end of the client's request chain; the cast throws ClassCastException when
	 * the first argument is not a library AbstractHttpClient, and the same holds for every cast
	 * wrapper below.
	 */
	@InterceptMethod
	public static synchronized void addRequestInterceptor(
			Object httpClient, HttpRequestInterceptor httpRequestInterceptor) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).addRequestInterceptor(httpRequestInterceptor);
	}

	/**
	 * The index is handed to the library unchanged, so any range check or insertion rule is the
	 * library's.
	 */
	@InterceptMethod
	public static synchronized void addRequestInterceptor(
			Object httpClient, HttpRequestInterceptor httpRequestInterceptor, int index) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).addRequestInterceptor(httpRequestInterceptor, index);
	}

	/**
	 * Response-side twin of the request add above; it shares the same class-level lock.
	 */
	@InterceptMethod
	public static synchronized void addResponseInterceptor(
			Object httpClient, HttpResponseInterceptor httpResponseInterceptor) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).addResponseInterceptor(httpResponseInterceptor);
	}

	@InterceptMethod
	public static synchronized void addResponseInterceptor(
			Object httpClient,
			HttpResponseInterceptor httpResponseInterceptor, int index) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).addResponseInterceptor(httpResponseInterceptor, index);
	}

	/**
	 * Empties only the request chain; the response chain is left as it is.
	 */
	@InterceptMethod
	public static synchronized void clearRequestInterceptors(
			Object httpClient) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).clearRequestInterceptors();
	}

	@InterceptMethod
	public static synchronized void clearResponseInterceptors(
			Object httpClient) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).clearResponseInterceptors();
	}

	/**
	 * The library declares the create factory methods protected, so ProtectedCall is given the
	 * library class and the exact method name; a misspelled name or wrong argument list fails only
	 * at run time, and the Object result is cast to the expected type.
	 */
	@InterceptMethod
	public static AuthSchemeRegistry createAuthSchemeRegistry(
			Object httpClient) {
		return (AuthSchemeRegistry) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createAuthSchemeRegistry");
	}

	@InterceptMethod
	public static ClientConnectionManager createClientConnectionManager(
			Object httpClient) {
		return (ClientConnectionManager) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createClientConnectionManager");
	}

	@InterceptMethod
	public static RequestDirector createClientRequestDirector(
			Object httpClient, HttpRequestExecutor httpRequestExecutor,
			ClientConnectionManager connectionManager, ConnectionReuseStrategy reuseStrategy,
			ConnectionKeepAliveStrategy keepAliveStrategy, HttpRoutePlanner routePlanner,
			HttpProcessor httpProcessor, HttpRequestRetryHandler retryHandler,
			RedirectHandler redirectHandler, AuthenticationHandler targetAuthHandler,
			AuthenticationHandler proxyAuthHandler, UserTokenHandler userTokenHandler,
			HttpParams params) {
		// Arguments follow the library method's parameter order after the name; changing that
		// order would hand, for example, the reuse strategy where the keep-alive strategy is
		// expected.
		return (RequestDirector) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createClientRequestDirector", httpRequestExecutor,
				connectionManager, reuseStrategy, keepAliveStrategy, routePlanner, httpProcessor, retryHandler,
				redirectHandler, targetAuthHandler, proxyAuthHandler, userTokenHandler, params);
	}

	/**
	 * Same protected-call path as the other create wrappers; only the name and the result cast
	 * differ.
	 */
	@InterceptMethod
	public static ConnectionKeepAliveStrategy createConnectionKeepAliveStrategy(
			Object httpClient) {
		return (ConnectionKeepAliveStrategy) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createConnectionKeepAliveStrategy");
	}

	@InterceptMethod
	public static ConnectionReuseStrategy createConnectionReuseStrategy(
			Object httpClient) {
		return (ConnectionReuseStrategy) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createConnectionReuseStrategy");
	}

	@InterceptMethod
	public static CookieSpecRegistry createCookieSpecRegistry(
			Object httpClient) {
		return (CookieSpecRegistry) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createCookieSpecRegistry");
	}

	/**
	 * No arguments follow the name, so only a no-argument method of that name fits the call.
	 */
	@InterceptMethod
	public static CookieStore createCookieStore(Object httpClient) {
		return (CookieStore) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createCookieStore");
	}

	@InterceptMethod
	public static CredentialsProvider createCredentialsProvider(
			Object httpClient) {
		return (CredentialsProvider) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createCredentialsProvider");
	}

	@InterceptMethod
	public static HttpContext createHttpContext(Object httpClient) {
		return (HttpContext) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createHttpContext");
	}

	@InterceptMethod
	public static HttpParams createHttpParams(Object httpClient) {
		return (HttpParams) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createHttpParams");
	}

	/**
	 * The result is cast to BasicHttpProcessor, the library's concrete processor type, not to the
	 * HttpProcessor interface.
	 */
	@InterceptMethod
	public static BasicHttpProcessor createHttpProcessor(Object httpClient) {
		return (BasicHttpProcessor) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createHttpProcessor");
	}

	@InterceptMethod
	public static HttpRequestRetryHandler createHttpRequestRetryHandler(
			Object httpClient) {
		return (HttpRequestRetryHandler) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createHttpRequestRetryHandler");
	}

	@InterceptMethod
	public static HttpRoutePlanner createHttpRoutePlanner(Object httpClient) {
		return (HttpRoutePlanner) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createHttpRoutePlanner");
	}

	@InterceptMethod
	public static AuthenticationHandler createProxyAuthenticationHandler(
			Object httpClient) {
		return (AuthenticationHandler) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createProxyAuthenticationHandler");
	}

	@InterceptMethod
	public static RedirectHandler createRedirectHandler(Object httpClient) {
		return (RedirectHandler) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createRedirectHandler");
	}

	@InterceptMethod
	public static HttpRequestExecutor createRequestExecutor(Object httpClient) {
		return (HttpRequestExecutor) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createRequestExecutor");
	}

	@InterceptMethod
	public static AuthenticationHandler createTargetAuthenticationHandler(
			Object httpClient) {
		return (AuthenticationHandler) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createTargetAuthenticationHandler");
	}

	@InterceptMethod
	public static UserTokenHandler createUserTokenHandler(Object httpClient) {
		return (UserTokenHandler) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "createUserTokenHandler");
	}

	/**
	 * The request is the only argument after the name, so it must match the library's
	 * single-parameter determineParams.
	 */
	@InterceptMethod
	public static HttpParams determineParams(Object httpClient,
			HttpRequest httpRequest) {
		return (HttpParams) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "determineParams", httpRequest);
	}

	/**
	 * The handler overloads return the advice's Object result cast to T; that cast is unchecked,
	 * so a wrong type only surfaces where the caller uses the value.
	 */
	@InterceptMethod
	public static <T extends Object> T execute(Object httpClient,
			HttpHost host, HttpRequest httpRequest,
			ResponseHandler<? extends T> responseHandler) throws IOException,
			org.apache.http.client.ClientProtocolException {
		NetworkAspect aspect = NetworkAspect.aspectOf();
		// The array holds the arguments in parameter order, client first; each execute overload
		// builds its own closure type around its array.
		return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure33(new Object[]{
				httpClient, host, httpRequest, responseHandler
		}));
	}

	/**
	 * Same path as the overload above, with the context added as the fifth array element.
	 */
	@InterceptMethod
	public static <T extends Object> T execute(Object httpClient,
			HttpHost host, HttpRequest httpRequest,
			ResponseHandler<? extends T> responseHandler, HttpContext httpContext)
			throws IOException, org.apache.http.client.ClientProtocolException {
		NetworkAspect aspect = NetworkAspect.aspectOf();
		return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure37(new Object[]{
				httpClient, host, httpRequest, responseHandler, httpContext
		}));
	}

	/**
	 * The URI-request forms carry no separate host; the array holds client, request and handler.
	 */
	@InterceptMethod
	public static <T extends Object> T execute(Object httpClient,
			HttpUriRequest httpUriRequest,
			ResponseHandler<? extends T> responseHandler) throws IOException,
			org.apache.http.client.ClientProtocolException {
		
		NetworkAspect aspect = NetworkAspect.aspectOf();
		return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure23(new Object[]{
				httpClient, httpUriRequest, responseHandler
		}));
	}

	@InterceptMethod
	public static <T extends Object> T execute(Object httpClient,
			HttpUriRequest httpUriRequest,
			ResponseHandler<? extends T> responseHandler, HttpContext httpContext)
			throws IOException, org.apache.http.client.ClientProtocolException {
		
		NetworkAspect aspect = NetworkAspect.aspectOf();
		// Context goes last in the array, after the handler, matching this overload's parameter
		// order.
		return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure25(new Object[]{
				httpClient, httpUriRequest, responseHandler, httpContext
		}));

	}

	/**
	 * The advice returns Object, and the cast to HttpResponse throws ClassCastException if it
	 * yields anything else.
	 */
	@InterceptMethod
	public static final HttpResponse execute(Object httpClient,
			HttpHost host, HttpRequest httpRequest) throws IOException,
			org.apache.http.client.ClientProtocolException {
		NetworkAspect aspect = NetworkAspect.aspectOf();
		return (HttpResponse)aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure11(new Object[]{
				httpClient, host, httpRequest
		}));
	}

	@InterceptMethod
	public static final HttpResponse execute(Object httpClient,
			HttpHost host, HttpRequest httpRequest, HttpContext httpContext)
			throws IOException, org.apache.http.client.ClientProtocolException {
		
		NetworkAspect aspect = NetworkAspect.aspectOf();
		// Host, request and context keep their parameter order in the array.
		return (HttpResponse)aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure19(new Object[]{
				httpClient, host, httpRequest, httpContext
		}));

	}

	@InterceptMethod
	public static final HttpResponse execute(Object httpClient,
			HttpUriRequest httpUriRequest) throws IOException,
			org.apache.http.client.ClientProtocolException {
		NetworkAspect aspect = NetworkAspect.aspectOf();
		// Smallest overload: only the client and request are packed.
		return (HttpResponse)aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure3(new Object[]{
				httpClient, httpUriRequest
		}));
	}

	@InterceptMethod
	public static final HttpResponse execute(Object httpClient,
			HttpUriRequest httpUriRequest, HttpContext httpContext)
			throws IOException, org.apache.http.client.ClientProtocolException {
		NetworkAspect aspect = NetworkAspect.aspectOf();
		// Context follows the request in the array, the same order as in the library call made by
		// execute_aroundBody4.
		return (HttpResponse)aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AbstractHttpClient$AjcClosure7(new Object[]{
				httpClient, httpUriRequest, httpContext
		}));
	}

	/**
	 * The innermost step for a lone URI request: it calls the real client with no advice, and any
	 * IOException comes straight from the library.
	 */
	static final HttpResponse execute_aroundBody0(Object httpClient,
			HttpUriRequest httpUriRequest) throws IOException {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).execute(httpUriRequest);
	}
	
	static final HttpResponse execute_aroundBody2(Object httpClient,HttpUriRequest httpUriRequest){
		try {
			// Client and request go to the advice twice, once as plain arguments and once packed
			// with the closure, so the advice can inspect them and also carry on with the call.
			return (HttpResponse)CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$8$7cdcf2b(httpClient,httpUriRequest,
					new AbstractHttpClient$AjcClosure1(new Object[]{httpClient, httpUriRequest}));
		} catch (Throwable thrown) {
			// Any Throwable, checked ones such as IOException included, leaves through rethrow, so
			// this method declares no throws clause and still passes failures on unwrapped.
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Direct library call for a URI request with a handler; the handler's result comes back as
	 * Object.
	 */
	static final Object execute_aroundBody20(Object httpClient,
			HttpUriRequest httpUriRequest, ResponseHandler responseHandler) throws IOException {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).execute(httpUriRequest, responseHandler);
	}
	static final Object execute_aroundBody22(Object httpClient,
			HttpUriRequest httpUriRequest, ResponseHandler responseHandler){
		try {
			// Handler-carrying advice for URI requests; its result is returned as it is, without a
			// cast.
			return CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$9$58ce14b(httpClient,httpUriRequest, responseHandler,
					new AbstractHttpClient$AjcClosure21(new Object[]{httpClient, httpUriRequest, responseHandler}));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Direct library call with request, handler and context, in that parameter order.
	 */
	static final Object execute_aroundBody24(Object httpClient,
			HttpUriRequest httpUriRequest, ResponseHandler responseHandler,  HttpContext httpContext) throws IOException {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).execute(httpUriRequest, responseHandler, httpContext);
	}
	
	/**
	 * Direct library call for a URI request with a context and no handler.
	 */
	static final HttpResponse execute_aroundBody4(Object httpClient,
			HttpUriRequest uriRequest,  HttpContext httpContext) throws IOException {
		return ((org.apache.http.impl.client.AbstractHttpClient)httpClient).execute(uriRequest, httpContext);
	}
	
	/**
	 * Starts from null and assigns it in exactly one branch, so a null result can only come from
	 * the advice or the library.
	 */
	static final HttpResponse execute_aroundBody6(Object httpClient,
			HttpUriRequest uriRequest,  HttpContext hc){
		HttpResponse response = null;
		try {
			// Only a context object that also implements ResponseHandler goes through the handler
			// advice, with the same object passed as both context and handler.
			if(hc instanceof ResponseHandler){
				response = (HttpResponse)CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$9$58ce14b(httpClient,uriRequest, (ResponseHandler)hc,
						new AbstractHttpClient$AjcClosure5(new Object[]{httpClient, uriRequest, hc}));
			}else{
				// A plain context skips CSAPIWrap and goes straight to the library, so no
				// CSAPIWrap advice runs for it.
				response = execute_aroundBody4(httpClient, uriRequest, hc); 
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
		return response;
	}
	
	/**
	 * Direct library call for an explicit host and request.
	 */
	static final HttpResponse execute_aroundBody8(Object httpClient, HttpHost host, HttpRequest httpRequest) throws IOException
	{
		return ((org.apache.http.impl.client.AbstractHttpClient)httpClient).execute(host, httpRequest);
	}
	static final HttpResponse execute_aroundBody10(Object httpClient, HttpHost host, HttpRequest httpRequest){
		try {
			// Host-and-request advice; the result is cast to HttpResponse.
			return (HttpResponse)CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$13$73d6c9cf(httpClient,host,httpRequest,
					new AbstractHttpClient$AjcClosure9(new Object[]{httpClient, host, httpRequest}));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Direct library call for host, request and context.
	 */
	static final HttpResponse execute_aroundBody12(Object httpClient, HttpHost host, HttpRequest httpRequest, HttpContext httpContext) throws IOException {
		return ((org.apache.http.impl.client.AbstractHttpClient)httpClient).execute(host, httpRequest, httpContext);
	}
	static final HttpResponse execute_aroundBody14(Object httpClient, HttpHost host, HttpRequest httpRequest, HttpContext httpContext){
		try {
			// Context advice; the closure carries the same four arguments passed to it directly.
			return (HttpResponse)CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$14$bdf7784c(httpClient,host,httpRequest,httpContext,
					new AbstractHttpClient$AjcClosure13(new Object[]{httpClient, host, httpRequest, httpContext}));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * For a context that also implements ResponseHandler, the handler advice runs; otherwise
	 * control falls to execute_aroundBody14.
	 */
	static final HttpResponse execute_aroundBody16(Object httpClient, HttpHost host, HttpRequest httpRequest, HttpContext httpContext){
		HttpResponse response = null;
		try {
			if(httpContext instanceof ResponseHandler){
				// The context is cast to ResponseHandler here only after the instanceof check has
				// passed, so this cast cannot fail.
				response = (HttpResponse)CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$12$da099f27(httpClient,host,httpRequest,(ResponseHandler)httpContext,
						new AbstractHttpClient$AjcClosure15(new Object[]{httpClient, host, httpRequest, httpContext}));
			}else{
				// A plain context reaches the context advice through execute_aroundBody14.
				response = execute_aroundBody14(httpClient, host, httpRequest, httpContext);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
		return response;
	}
	
	/**
	 * Tracing a plain context through three steps: it fails the check here and in
	 * execute_aroundBody16, then reaches the context advice in execute_aroundBody14.
	 */
	static final HttpResponse execute_aroundBody18(Object httpClient, HttpHost host, HttpRequest httpRequest, HttpContext httpContext){
		HttpResponse response = null;
		try {
			if(httpContext instanceof ResponseHandler){
				// A context that is also a handler goes to a different advice than in
				// execute_aroundBody16, and that advice's result is cast on the next line.
				Object obj  = CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$10$da099f27(httpClient,host,httpRequest,(ResponseHandler)httpContext,
						new AbstractHttpClient$AjcClosure17(new Object[]{httpClient, host, httpRequest, httpContext}));
				// Cast kept separate from the call; a non-response result throws
				// ClassCastException here.
				response = (HttpResponse)obj;
			}else{
				response = execute_aroundBody16(httpClient, host, httpRequest, httpContext);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
		return response;
	}
	
	/**
	 * Direct library call with host, request and handler, returning the handler's result.
	 */
	static final Object execute_aroundBody26(Object httpClient, HttpHost host, HttpRequest httpRequest, ResponseHandler responseHandler) throws IOException {
		return ((org.apache.http.impl.client.AbstractHttpClient)httpClient).execute(host, httpRequest, responseHandler);
	}
	
	/**
	 * Passes host, request and handler to the advice with the closure; the result is returned
	 * without a cast.
	 */
	static final Object execute_aroundBody30(Object httpClient, HttpHost host, HttpRequest httpRequest, ResponseHandler responseHandler){
		try {
			return CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$12$da099f27(httpClient,host, httpRequest, responseHandler,
					new AbstractHttpClient$AjcClosure29(new Object[]{httpClient, host, httpRequest, responseHandler}));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Same arguments as execute_aroundBody30, but handed to a different CSAPIWrap advice.
	 */
	static final Object execute_aroundBody32(Object httpClient, HttpHost host, HttpRequest httpRequest, ResponseHandler responseHandler){
		try {
			return CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$10$da099f27(httpClient,host, httpRequest, responseHandler,
					new AbstractHttpClient$AjcClosure31(new Object[]{httpClient, host, httpRequest, responseHandler}));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Direct library call with every argument: host, request, handler and context.
	 */
	static final Object execute_aroundBody34(Object httpClient, HttpHost host, HttpRequest httpRequest, ResponseHandler responseHandler, HttpContext httpContext) throws IOException {
		return ((org.apache.http.impl.client.AbstractHttpClient)httpClient).execute(host, httpRequest, responseHandler, httpContext);
	}
	
	static final Object execute_aroundBody28(Object httpClient, HttpHost host, HttpRequest httpRequest, ResponseHandler responseHandler){
		Object obj = null;
		try {
			// A handler that is also an HttpContext goes through the context-based wrapper
			if(responseHandler instanceof HttpContext)
			{
				obj = CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$14$bdf7784c(httpClient,host, httpRequest, (HttpContext)responseHandler,
						new AbstractHttpClient$AjcClosure27(new Object[]{httpClient, host, httpRequest, responseHandler}));
			}else{
				// A handler that is not a context calls the library directly, so no CSAPIWrap
				// advice runs on this path.
				obj = execute_aroundBody26(httpClient, host, httpRequest, responseHandler);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
		// Stays null only if the chosen call returned null.
		return obj;
	}
	
	/**
	 * Five-argument advice; context and handler both reach it separately.
	 */
	static final Object execute_aroundBody36(Object httpClient, HttpHost host, HttpRequest httpRequest, ResponseHandler responseHandler, HttpContext httpContext){
		try {
			return CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$11$446325f4(httpClient,host, httpRequest, responseHandler, httpContext,
					new AbstractHttpClient$AjcClosure35(new Object[]{httpClient, host, httpRequest, responseHandler, httpContext}));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	/**
	 * Getters forward under the class-level lock, so a get never overlaps a set from this wrapper,
	 * even on another client.
	 */
	@InterceptMethod
	public static final synchronized AuthSchemeRegistry getAuthSchemes(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getAuthSchemes();
	}

	@InterceptMethod
	public static final synchronized ConnectionKeepAliveStrategy getConnectionKeepAliveStrategy(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getConnectionKeepAliveStrategy();
	}

	@InterceptMethod
	public static final synchronized ClientConnectionManager getConnectionManager(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getConnectionManager();
	}

	@InterceptMethod
	public static final synchronized ConnectionReuseStrategy getConnectionReuseStrategy(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getConnectionReuseStrategy();
	}

	@InterceptMethod
	public static final synchronized CookieSpecRegistry getCookieSpecs(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getCookieSpecs();
	}

	@InterceptMethod
	public static final synchronized CookieStore getCookieStore(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getCookieStore();
	}

	@InterceptMethod
	public static final synchronized CredentialsProvider getCredentialsProvider(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getCredentialsProvider();
	}

	@InterceptMethod
	public static final synchronized BasicHttpProcessor getHttpProcessor(Object httpClient) {
		// getHttpProcessor is protected in the library, so unlike the other getters it goes
		// through ProtectedCall by name.
		return (BasicHttpProcessor) citrix.ProtectedCall.call(httpClient, org.apache.http.impl.client.AbstractHttpClient.class, "getHttpProcessor");
	}

	@InterceptMethod
	public static final synchronized HttpRequestRetryHandler getHttpRequestRetryHandler(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getHttpRequestRetryHandler();
	}

	@InterceptMethod
	public static final synchronized HttpParams getParams(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getParams();
	}

	@InterceptMethod
	public static final synchronized AuthenticationHandler getProxyAuthenticationHandler(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getProxyAuthenticationHandler();
	}

	@InterceptMethod
	public static final synchronized RedirectHandler getRedirectHandler(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getRedirectHandler();
	}

	@InterceptMethod
	public static final synchronized HttpRequestExecutor getRequestExecutor(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getRequestExecutor();
	}

	/**
	 * The index is passed through unchecked; the library decides what an out-of-range value does.
	 */
	@InterceptMethod
	public static synchronized HttpRequestInterceptor getRequestInterceptor(Object httpClient, int index) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getRequestInterceptor(index);
	}

	/**
	 * The count pairs with getRequestInterceptor, but the lock is released between the two calls,
	 * so a concurrent add or clear can change the chain in between.
	 */
	@InterceptMethod
	public static synchronized int getRequestInterceptorCount(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getRequestInterceptorCount();
	}

	@InterceptMethod
	public static synchronized HttpResponseInterceptor getResponseInterceptor(Object httpClient, int index) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getResponseInterceptor(index);
	}

	@InterceptMethod
	public static synchronized int getResponseInterceptorCount(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getResponseInterceptorCount();
	}

	@InterceptMethod
	public static final synchronized HttpRoutePlanner getRoutePlanner(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getRoutePlanner();
	}

	@InterceptMethod
	public static final synchronized AuthenticationHandler getTargetAuthenticationHandler(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getTargetAuthenticationHandler();
	}

	@InterceptMethod
	public static final synchronized UserTokenHandler getUserTokenHandler(Object httpClient) {
		return ((org.apache.http.impl.client.AbstractHttpClient) httpClient).getUserTokenHandler();
	}

	/**
	 * Removes by class, not by instance, so every interceptor of that class in the chain is
	 * affected as the library defines it.
	 */
	@InterceptMethod
	public static void removeRequestInterceptorByClass(Object httpClient, Class<? extends org.apache.http.HttpRequestInterceptor> clazz) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).removeRequestInterceptorByClass(clazz);
	}

	/**
	 * Response-side counterpart of the request removal above.
	 */
	@InterceptMethod
	public static void removeResponseInterceptorByClass(Object httpClient, Class<? extends org.apache.http.HttpResponseInterceptor> clazz) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).removeResponseInterceptorByClass(clazz);
	}

	/**
	 * Setters share the class-level lock with the getters, so a get and a set through these
	 * wrappers never interleave.
	 */
	@InterceptMethod
	public static synchronized void setAuthSchemes(Object httpClient, AuthSchemeRegistry authSchemes) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setAuthSchemes(authSchemes);
	}

	@InterceptMethod
	public static synchronized void setCookieSpecs(Object httpClient, CookieSpecRegistry cookieSpecs) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setCookieSpecs(cookieSpecs);
	}

	@InterceptMethod
	public static synchronized void setCookieStore(Object httpClient, CookieStore cookieStore) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setCookieStore(cookieStore);
	}

	@InterceptMethod
	public static synchronized void setCredentialsProvider(Object httpClient, CredentialsProvider credentialsProvider) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setCredentialsProvider(credentialsProvider);
	}

	@InterceptMethod
	public static synchronized void setHttpRequestRetryHandler(Object httpClient, HttpRequestRetryHandler retryHandler) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setHttpRequestRetryHandler(retryHandler);
	}

	@InterceptMethod
	public static synchronized void setKeepAliveStrategy(Object httpClient, ConnectionKeepAliveStrategy keepAliveStrategy) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setKeepAliveStrategy(keepAliveStrategy);
	}

	/**
	 * Replaces the client's whole parameter set with the one given.
	 */
	@InterceptMethod
	public static synchronized void setParams(Object httpClient, HttpParams params) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setParams(params);
	}

	@InterceptMethod
	public static synchronized void setProxyAuthenticationHandler(Object httpClient, AuthenticationHandler proxyAuthHandler) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setProxyAuthenticationHandler(proxyAuthHandler);
	}

	@InterceptMethod
	public static synchronized void setRedirectHandler(Object httpClient, RedirectHandler redirectHandler) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setRedirectHandler(redirectHandler);
	}

	@InterceptMethod
	public static synchronized void setReuseStrategy(Object httpClient, ConnectionReuseStrategy reuseStrategy) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setReuseStrategy(reuseStrategy);
	}

	@InterceptMethod
	public static synchronized void setRoutePlanner(Object httpClient, HttpRoutePlanner routePlanner) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setRoutePlanner(routePlanner);
	}

	@InterceptMethod
	public static synchronized void setTargetAuthenticationHandler(Object httpClient, AuthenticationHandler targetAuthHandler) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setTargetAuthenticationHandler(targetAuthHandler);
	}

	@InterceptMethod
	public static synchronized void setUserTokenHandler(Object httpClient, UserTokenHandler userTokenHandler) {
		((org.apache.http.impl.client.AbstractHttpClient) httpClient).setUserTokenHandler(userTokenHandler);
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At the call sites T is inferred as an unchecked exception type, and the cast is erased,
		// so a checked exception such as IOException is thrown as it is; the method never returns,
		// and its return type lets callers write throw so the compiler treats the branch as
		// ending.
		throw (T) thrown;
	}
}
