package citrix.org.apache.http.protocol;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpProcessor;

public class HttpRequestExecutor {

	@InterceptMethod
	public static boolean canResponseHaveBody(Object o, HttpRequest request, HttpResponse response) {
		// The cast unboxes to boolean, so a null result from ProtectedCall.call fails with a
		// NullPointerException.
		return (Boolean) citrix.ProtectedCall.call(o, org.apache.http.protocol.HttpRequestExecutor.class, "canResponseHaveBody", request, response);
	}
	
	@InterceptMethod
	public static org.apache.http.protocol.HttpRequestExecutor createObject() {
		// Returns a new Apache executor directly, with no aspect involved.
		return new org.apache.http.protocol.HttpRequestExecutor();
	}
	
	@InterceptMethod
	public static HttpResponse doReceiveResponse(Object o, final HttpRequest request, final HttpClientConnection conn, final HttpContext context) 
			throws HttpException, IOException {
		// The array order o, request, conn, context is what AjcClosure7.run reads by index;
		// whatever the advice returns is cast to HttpResponse.
		return (HttpResponse)NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
				new HttpRequestExecutor$AjcClosure7(new Object[]{o, request, conn, context}));
	}
	
	static final HttpResponse doReceiveResponse_aroundBody6(Object o, HttpRequest request, HttpClientConnection conn, HttpContext context)
			throws HttpException, IOException {
		// doReceiveResponse is protected in the Apache class, so it is reached by name through
		// ProtectedCall.call rather than by a direct call.
		return (HttpResponse) citrix.ProtectedCall.call(o, org.apache.http.protocol.HttpRequestExecutor.class, "doReceiveResponse", request, conn, context);
	}
	
	@InterceptMethod
	public static HttpResponse doSendRequest(Object o, HttpRequest request, HttpClientConnection conn, HttpContext context)
			throws IOException, HttpException {
		return (HttpResponse)NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
				new HttpRequestExecutor$AjcClosure5(new Object[]{o, request, conn, context}));
	}
	
	static final HttpResponse doSendRequest_aroundBody4(Object o, HttpRequest request, HttpClientConnection conn, HttpContext context)
			throws IOException, HttpException {
		// Same as doReceiveResponse_aroundBody6: the protected doSendRequest is named as a string,
		// so the name must match the Apache method exactly.
		return (HttpResponse) citrix.ProtectedCall.call(o, org.apache.http.protocol.HttpRequestExecutor.class, "doSendRequest", request, conn, context);
	}
	
	@InterceptMethod
	public static HttpResponse execute(Object o, HttpRequest request, HttpClientConnection conn, HttpContext context) 
			throws IOException, HttpException {
		return (HttpResponse)NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
				new HttpRequestExecutor$AjcClosure1(new Object[]{o, request, conn, context}));
	}
	
	static final HttpResponse execute_aroundBody0(Object o, HttpRequest request, HttpClientConnection conn, HttpContext context)
			throws IOException, HttpException {
		// execute is public, so it is called directly; a ClassCastException follows if o is not an
		// Apache HttpRequestExecutor.
		return ((org.apache.http.protocol.HttpRequestExecutor)o).execute(request, conn, context);
	}
	
	@InterceptMethod
	public static void postProcess(Object o, HttpResponse response, HttpProcessor processor, HttpContext context)
			throws HttpException, IOException {
		// The advice's return value is dropped because postProcess is void.
		NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
				new HttpRequestExecutor$AjcClosure9(new Object[]{o, response, processor, context}));
	}
	
	static final void postProcess_aroundBody8(Object o, HttpResponse response, HttpProcessor processor, HttpContext context)
			throws HttpException, IOException {
		((org.apache.http.protocol.HttpRequestExecutor)o).postProcess(response, processor, context);
	}
	
	@InterceptMethod
	public static void preProcess(Object o, HttpRequest request, HttpProcessor processor, HttpContext context)
			throws HttpException, IOException {
		NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
				new HttpRequestExecutor$AjcClosure3(new Object[]{o, request, processor, context}));
	}
	
	static final void preProcess_aroundBody2(Object o, HttpRequest request, HttpProcessor processor, HttpContext context)
			throws HttpException, IOException {
		((org.apache.http.protocol.HttpRequestExecutor)o).preProcess(request, processor, context);
	}
}
