/*
 * Mirrors android.net.http.AndroidHttpClient as static methods. Every instance method takes the
 * client as its first Object argument, casts it and forwards, while static helpers such as
 * newInstance, parseDate and the gzip utilities pass their arguments through unchanged. No method
 * here goes through aspect advice, so results and exceptions are the platform's own. finalize
 * differs only in going through citrix.ProtectedCall, because the platform method is protected.
 */
package citrix.android.net.http;

import citrix.InterceptMethod;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

public final class AndroidHttpClient {
    @InterceptMethod
    public static void close(Object _this) {
        ((android.net.http.AndroidHttpClient)_this).close();
    }

    @InterceptMethod
    public static void disableCurlLogging(Object _this) {
        ((android.net.http.AndroidHttpClient)_this).disableCurlLogging();
    }

    /**
     * The tag name and log level pass to the platform untouched; disableCurlLogging above turns
     * the same curl-style request logging off.
     */
    @InterceptMethod
    public static void enableCurlLogging(Object _this, String name, int level) {
        ((android.net.http.AndroidHttpClient)_this).enableCurlLogging(name, level);
    }

    /**
     * The four ResponseHandler overloads let the handler turn the response into a T and return
     * that. The HttpHost variants name the target explicitly, the HttpUriRequest ones take it from
     * the request URI, and the HttpContext variants carry per-request state.
     */
    @InterceptMethod
    public static <T> T execute(Object _this, HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
        return (T) ((android.net.http.AndroidHttpClient)_this).execute(target, request, responseHandler);
    }

    @InterceptMethod
    public static <T> T execute(Object _this, HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context) throws IOException, ClientProtocolException {
        return (T) ((android.net.http.AndroidHttpClient)_this).execute(target, request, responseHandler, context);
    }

    @InterceptMethod
    public static <T> T execute(Object _this, HttpUriRequest request, ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
        return (T) ((android.net.http.AndroidHttpClient)_this).execute(request, responseHandler);
    }

    @InterceptMethod
    public static <T> T execute(Object _this, HttpUriRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context) throws IOException, ClientProtocolException {
        return (T) ((android.net.http.AndroidHttpClient)_this).execute(request, responseHandler, context);
    }

    /**
     * The four overloads without a handler return the raw HttpResponse, leaving the caller to
     * consume its entity.
     */
    @InterceptMethod
    public static HttpResponse execute(Object _this, HttpHost target, HttpRequest request) throws IOException {
        return ((android.net.http.AndroidHttpClient)_this).execute(target, request);
    }

    @InterceptMethod
    public static HttpResponse execute(Object _this, HttpHost target, HttpRequest request, HttpContext context) throws IOException {
        return ((android.net.http.AndroidHttpClient)_this).execute(target, request, context);
    }

    @InterceptMethod
    public static HttpResponse execute(Object _this, HttpUriRequest request) throws IOException {
        return ((android.net.http.AndroidHttpClient)_this).execute(request);
    }

    @InterceptMethod
    public static HttpResponse execute(Object _this, HttpUriRequest request, HttpContext context) throws IOException {
        return ((android.net.http.AndroidHttpClient)_this).execute(request, context);
    }

    /**
     * Declares throws Throwable to match Object.finalize; the cast-and-call pattern cannot reach a
     * protected method, so the name is passed to ProtectedCall instead.
     */
    @InterceptMethod
    public static void finalize(Object _this) throws Throwable {
        citrix.ProtectedCall.call(_this, android.net.http.AndroidHttpClient.class, "finalize");
    }

    /**
     * The static gzip helpers take no client; data and resolver go unchanged to the platform,
     * which decides from the data size whether to compress.
     */
    @InterceptMethod
    public static org.apache.http.entity.AbstractHttpEntity getCompressedEntity(byte [] data, android.content.ContentResolver resolver) throws IOException {
        return android.net.http.AndroidHttpClient.getCompressedEntity(data, resolver);
    }

    @InterceptMethod
    public static org.apache.http.conn.ClientConnectionManager getConnectionManager(Object _this) {
        return ((android.net.http.AndroidHttpClient)_this).getConnectionManager();
    }

    @InterceptMethod
    public static long getMinGzipSize(android.content.ContentResolver resolver) {
        return android.net.http.AndroidHttpClient.getMinGzipSize(resolver);
    }

    @InterceptMethod
    public static org.apache.http.params.HttpParams getParams(Object _this) {
        return ((android.net.http.AndroidHttpClient)_this).getParams();
    }

    /**
     * getUngzippedContent returns a stream that decompresses a gzip-encoded entity, pairing with
     * modifyRequestToAcceptGzipResponse below, which asks the server for gzip.
     */
    @InterceptMethod
    public static java.io.InputStream getUngzippedContent(org.apache.http.HttpEntity entity) throws IOException {
        return android.net.http.AndroidHttpClient.getUngzippedContent(entity);
    }

    @InterceptMethod
    public static void modifyRequestToAcceptGzipResponse(org.apache.http.HttpRequest request) {
        android.net.http.AndroidHttpClient.modifyRequestToAcceptGzipResponse(request);
    }

    /**
     * The newInstance overloads are how clients get created, since the platform class offers no
     * public constructor.
     */
    @InterceptMethod
    public static android.net.http.AndroidHttpClient newInstance(String userAgent) {
        return android.net.http.AndroidHttpClient.newInstance(userAgent);
    }

    @InterceptMethod
    public static android.net.http.AndroidHttpClient newInstance(String userAgent, android.content.Context context) {
        return android.net.http.AndroidHttpClient.newInstance(userAgent, context);
    }

    /**
     * The HTTP date string is parsed by the platform into milliseconds since the epoch.
     */
    @InterceptMethod
    public static long parseDate(String dateString) {
        return android.net.http.AndroidHttpClient.parseDate(dateString);
    }

    /**
     * Not final and without an initializer, so it starts at 0, and nothing in this class assigns
     * it.
     */
    public static long DEFAULT_SYNC_MIN_GZIP_BYTES;

}
