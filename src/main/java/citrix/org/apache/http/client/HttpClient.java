package citrix.org.apache.http.client;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;
import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * Holds no state; the client instance travels as the first argument, so any method that casts it
 * fails with ClassCastException when object is not an org.apache.http.client.HttpClient.
 */
public class HttpClient {
    /**
     * The cast to T is unchecked because of erasure, so a result of the wrong type is not caught
     * here but only where the caller assigns or uses it.
     */
    @InterceptMethod
    public static <T> T execute(Object object, HttpHost host, HttpRequest request, ResponseHandler<? extends T> handler)
            throws IOException, ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, host, request, handler};
        return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure33(args));
    }

    /**
     * Same as the host-and-handler form, with the context appended as the fifth array element.
     */
    @InterceptMethod
    public static <T> T execute(Object object, HttpHost host, HttpRequest request, ResponseHandler<? extends T> handler,
            HttpContext context) throws IOException, ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, host, request, handler, context};
        return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure37(args));
    }

    /**
     * URI-request form with a handler; there is no host, so args holds three elements.
     */
    @InterceptMethod
    public static <T> T execute(Object object, HttpUriRequest request, ResponseHandler<? extends T> handler)
            throws IOException, ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, request, handler};
        return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure23(args));
    }

    /**
     * URI-request form with both a handler and a context, giving a four-element args array.
     */
    @InterceptMethod
    public static <T> T execute(Object object, HttpUriRequest request, ResponseHandler<? extends T> handler,
            HttpContext context) throws IOException, ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, request, handler, context};
        return (T) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure25(args));
    }

    /**
     * Unlike the generic overloads, the cast to HttpResponse is checked at runtime, so an aspect
     * result of another type throws ClassCastException right here.
     */
    @InterceptMethod
    public static HttpResponse execute(Object object, HttpHost host, HttpRequest request) throws IOException,
            ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, host, request};
        return (HttpResponse) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure11(args));
    }

    @InterceptMethod
    public static HttpResponse execute(Object object, HttpHost host, HttpRequest request, HttpContext context)
            throws IOException, ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, host, request, context};
        return (HttpResponse) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure19(args));
    }

    /**
     * Smallest overload: only the client and the request go into the two-element args array.
     */
    @InterceptMethod
    public static HttpResponse execute(Object object, HttpUriRequest request) throws IOException, ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, request};
        return (HttpResponse) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure3(args));
    }

    @InterceptMethod
    public static HttpResponse execute(Object object, HttpUriRequest request, HttpContext context) throws IOException,
            ClientProtocolException {
        NetworkAspect aspect = NetworkAspect.aspectOf();
        Object[] args = {object, request, context};
        return (HttpResponse) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new HttpClient$AjcClosure7(args));
    }

    /**
     * Direct call with no aspect involved; an IOException from the client propagates to the caller
     * unchanged.
     */
    static final HttpResponse execute_aroundBody0(Object object, HttpUriRequest request) throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(request);
    }

    /**
     * The client, host and request are passed both as separate arguments and inside args for a new
     * closure. Any throwable, checked or not, is rethrown as is, which is why no throws clause is
     * needed.
     */
    static final HttpResponse execute_aroundBody10(Object object, HttpHost host, HttpRequest request) {
        try {
            CSAPIWrap wrap = CSAPIWrap.aspectOf();
            Object[] args = {object, host, request};
            return (HttpResponse) wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$13$73d6c9cf(object, host,
                    request, new HttpClient$AjcClosure9(args));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Direct three-argument call on the client with host, request and context.
     */
    static final HttpResponse execute_aroundBody12(Object object, HttpHost host, HttpRequest request,
            HttpContext context) throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(host, request, context);
    }

    /**
     * Routes the host, request and context through CSAPIWrap's $14 around method; a failure from
     * it is rethrown untouched.
     */
    static final HttpResponse execute_aroundBody14(Object object, HttpHost host, HttpRequest request,
            HttpContext context) {
        try {
            CSAPIWrap wrap = CSAPIWrap.aspectOf();
            Object[] args = {object, host, request, context};
            return (HttpResponse) wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$14$bdf7784c(object, host,
                    request, context, new HttpClient$AjcClosure13(args));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Picks a path by the runtime type of context. If the same object also implements
     * ResponseHandler, it is handed to CSAPIWrap's $12 method in the handler slot. Otherwise the
     * call falls through to execute_aroundBody14.
     */
    static final HttpResponse execute_aroundBody16(Object object, HttpHost host, HttpRequest request,
            HttpContext context) {
        try {
            HttpResponse response;
            if (context instanceof ResponseHandler) {
                CSAPIWrap wrap = CSAPIWrap.aspectOf();
                ResponseHandler handler = (ResponseHandler) context;
                Object[] args = {object, host, request, context};
                response = (HttpResponse) wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$12$da099f27(object,
                        host, request, handler, new HttpClient$AjcClosure15(args));
            } else {
                // A context that is not a ResponseHandler, such as a BasicHttpContext, takes this
                // branch and gets the $14 wrapping instead.
                response = execute_aroundBody14(object, host, request, context);
            }
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Makes the same type check as execute_aroundBody16 but uses CSAPIWrap's $10 method when
     * context is also a ResponseHandler.
     */
    static final HttpResponse execute_aroundBody18(Object object, HttpHost host, HttpRequest request,
            HttpContext context) {
        try {
            HttpResponse response;
            if (context instanceof ResponseHandler) {
                CSAPIWrap wrap = CSAPIWrap.aspectOf();
                ResponseHandler handler = (ResponseHandler) context;
                Object[] args = {object, host, request, context};
                response = (HttpResponse) wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$10$da099f27(object,
                        host, request, handler, new HttpClient$AjcClosure17(args));
            } else {
                // The fall-through goes into execute_aroundBody16, which checks the type again. A
                // plain context therefore travels 18 → 16 → 14 before any aspect runs.
                response = execute_aroundBody16(object, host, request, context);
            }
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps the URI-only request through CSAPIWrap's $8 method; the cast to HttpResponse is
     * checked against whatever that method returns.
     */
    static final HttpResponse execute_aroundBody2(Object object, HttpUriRequest request) {
        try {
            CSAPIWrap wrap = CSAPIWrap.aspectOf();
            Object[] args = {object, request};
            return (HttpResponse) wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$8$7cdcf2b(object, request,
                    new HttpClient$AjcClosure1(args));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns Object because the handler is a raw ResponseHandler, so the handler's result type is
     * lost at this level.
     */
    static final Object execute_aroundBody20(Object object, HttpUriRequest request, ResponseHandler handler)
            throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(request, handler);
    }

    /**
     * Sends the request and handler through CSAPIWrap's $9 method with a fresh closure over the
     * same three values.
     */
    static final Object execute_aroundBody22(Object object, HttpUriRequest request, ResponseHandler handler) {
        try {
            CSAPIWrap wrap = CSAPIWrap.aspectOf();
            Object[] args = {object, request, handler};
            return wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$9$58ce14b(object, request, handler,
                    new HttpClient$AjcClosure21(args));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Direct four-argument call: the URI request, the handler and the context.
     */
    static final Object execute_aroundBody24(Object object, HttpUriRequest request, ResponseHandler handler,
            HttpContext context) throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(request, handler, context);
    }

    /**
     * Direct host, request and handler call with no aspect involved.
     */
    static final Object execute_aroundBody26(Object object, HttpHost host, HttpRequest request,
            ResponseHandler handler) throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(host, request, handler);
    }

    /**
     * This is the mirror image of execute_aroundBody16. When the handler object also implements
     * HttpContext, it is passed to CSAPIWrap's $14 method in the context slot. Otherwise the
     * client is called directly through execute_aroundBody26 with no wrapping at all.
     */
    static final Object execute_aroundBody28(Object object, HttpHost host, HttpRequest request,
            ResponseHandler handler) {
        try {
            Object result;
            if (handler instanceof HttpContext) {
                CSAPIWrap wrap = CSAPIWrap.aspectOf();
                HttpContext context = (HttpContext) handler;
                Object[] args = {object, host, request, handler};
                result = wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$14$bdf7784c(object, host, request,
                        context, new HttpClient$AjcClosure27(args));
            } else {
                result = execute_aroundBody26(object, host, request, handler);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps the host, request and handler through CSAPIWrap's $12 method.
     */
    static final Object execute_aroundBody30(Object object, HttpHost host, HttpRequest request,
            ResponseHandler handler) {
        try {
            CSAPIWrap wrap = CSAPIWrap.aspectOf();
            Object[] args = {object, host, request, handler};
            return wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$12$da099f27(object, host, request, handler,
                    new HttpClient$AjcClosure29(args));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same argument shape as execute_aroundBody30, but routed through CSAPIWrap's $10 method
     * instead.
     */
    static final Object execute_aroundBody32(Object object, HttpHost host, HttpRequest request,
            ResponseHandler handler) {
        try {
            CSAPIWrap wrap = CSAPIWrap.aspectOf();
            Object[] args = {object, host, request, handler};
            return wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$10$da099f27(object, host, request, handler,
                    new HttpClient$AjcClosure31(args));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Direct five-argument call on the client, covering host, request, handler and context.
     */
    static final Object execute_aroundBody34(Object object, HttpHost host, HttpRequest request, ResponseHandler handler,
            HttpContext context) throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(host, request, handler, context);
    }

    /**
     * Only the five-argument form reaches CSAPIWrap's $11 method, passing every value both
     * separately and inside args.
     */
    static final Object execute_aroundBody36(Object object, HttpHost host, HttpRequest request, ResponseHandler handler,
            HttpContext context) {
        try {
            CSAPIWrap wrap = CSAPIWrap.aspectOf();
            Object[] args = {object, host, request, handler, context};
            return wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$11$446325f4(object, host, request, handler,
                    context, new HttpClient$AjcClosure35(args));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Direct URI request with a context; the result comes straight from the client.
     */
    static final HttpResponse execute_aroundBody4(Object object, HttpUriRequest request, HttpContext context)
            throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(request, context);
    }

    /**
     * When the context object also implements ResponseHandler, it goes to CSAPIWrap's $9 method as
     * a handler and the result is cast to HttpResponse. Otherwise execute_aroundBody4 calls the
     * client directly, skipping any wrap.
     */
    static final HttpResponse execute_aroundBody6(Object object, HttpUriRequest request, HttpContext context) {
        try {
            HttpResponse response;
            if (context instanceof ResponseHandler) {
                CSAPIWrap wrap = CSAPIWrap.aspectOf();
                ResponseHandler handler = (ResponseHandler) context;
                Object[] args = {object, request, context};
                response = (HttpResponse) wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$9$58ce14b(object,
                        request, handler, new HttpClient$AjcClosure5(args));
            } else {
                response = execute_aroundBody4(object, request, context);
            }
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Direct host and request call on the client.
     */
    static final HttpResponse execute_aroundBody8(Object object, HttpHost host, HttpRequest request)
            throws IOException {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.execute(host, request);
    }

    /**
     * Plain pass-through that neither goes through NetworkAspect nor builds a closure.
     */
    @InterceptMethod
    public static ClientConnectionManager getConnectionManager(Object object) {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.getConnectionManager();
    }

    /**
     * Like getConnectionManager, this forwards straight to the client with no aspect.
     */
    @InterceptMethod
    public static HttpParams getParams(Object object) {
        org.apache.http.client.HttpClient client = (org.apache.http.client.HttpClient) object;
        return client.getParams();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The inferred T lets checked exceptions escape without being declared. Because the method
        // is typed to return RuntimeException, callers can write throw rethrow(thrown), which
        // satisfies the compiler's need for a return or throw on every path, even though the
        // method never actually returns.
        throw (T) thrown;
    }
}
