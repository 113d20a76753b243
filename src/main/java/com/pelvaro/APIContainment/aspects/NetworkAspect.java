package com.pelvaro.APIContainment.aspects;

import com.pelvaro.APIContainment.helper.FactoryDelegator;
import com.pelvaro.APIContainment.helper.NetworkInputStream;
import com.pelvaro.APIContainment.helper.NetworkOutputStream;
import com.pelvaro.APIContainment.policies.PolicyManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;

import org.apache.http.conn.scheme.SocketFactory;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * Aspect which defines various network pointcuts and advice methods
 */
@Aspect
public class NetworkAspect {
    public static NetworkAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new NetworkAspect();
    }

    public static NetworkAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_NetworkAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

	/////////// Network Pointcut Interceptions ////////////

	/**
     *  This will intercept all the method calls made for reading network input                                                           
     */
    @Pointcut("execution(* citrix.java.net..getInputStream(..))")
    void networkInputOperation() {}
    
    /**
     *  This will intercept all the method calls made for writing data out to network                                                   
     */
	@Pointcut("execution(* citrix.java.net..getOutputStream(..))")
    void networkOutputOperation() {}
    
    /**
     *  This will intercept all the method calls made for setting up network connections                                                             
     */
    @Pointcut("execution(* citrix.java*.net..createObject(..)) "   +
            "|| execution(* citrix.java*.net..openConnection(..))" +
            "|| execution(* citrix.java*.net..connect(..))") 
    void networkConnect() {}
    
    /**
     *  This will intercept all the different httpclient usage of socket factories
     *  Both citrix.java*.net and citrix.org.apache.http.conn.scheme are included
     */
    @Pointcut("execution(* citrix.java*.net.*SocketFactory.connectSocket(..))" +
    		"|| execution(* citrix.org.apache.http.conn.scheme.*SocketFactory.connectSocket(..))" +
    		"|| execution(* citrix.org.apache.http.conn.scheme.*SocketFactory.createSocket(..))")
    void socketFactoryCreation() {}
    
    /**
     * Covers HttpClient and HttpRequestExecutor usage.
     */
    @Pointcut("execution(* citrix.org.apache.http.impl.client..*(..))" +
    		"|| execution(* citrix.org.apache.http.client.HttpClient.*(..))" +
    		"|| execution(* citrix.org.apache.http.protocol.HttpRequestExecutor.*(..))")
    void httpClientExecute() {}
    
    /**
     * Covers Scheme usage in HttpClient
     */
    @Pointcut("execution(* citrix.org.apache.http.conn.scheme.Scheme.createObject(..))")
    void apacheScheme() {}
    
    /**
     * Covers SSLHandshake.
     */
    @Pointcut("execution(* citrix.javax.net.ssl.SSLSocket.startHandshake(..))")
    void networkOP() {}
    
    /**
     * applies to method executed for  WebViewClient's shouldOverrideUrlLoading
     */
    @Pointcut("execution(* draleVel.android.webkit.WebViewClient.shouldOverrideUrlLoading(..))")
    void webView(){}
        
    
    /////// Advices ///////
	/**
     * Deny access to network operation
     */
    @Around("networkInputOperation()")
    public Object networkInputAdvice(final ProceedingJoinPoint joinPoint) throws Throwable {
        // The policy check runs before proceed, so a blocked call never opens the stream. When
        // access is allowed, the real stream is wrapped in NetworkInputStream before the caller
        // sees it.
        if (PolicyManager.isBlocked("NetworkAccess", true)) 
           throw e("");
        else
           return new NetworkInputStream((InputStream)joinPoint.proceed());
    }
    
    /**
     * Deny access to network operation
     */
    @Around("networkOutputOperation()")
    public Object networkOutputAdvice(final ProceedingJoinPoint joinPoint) throws Throwable {
        // This mirrors the input advice for writes. A blocked call throws before proceed, and an
        // allowed one gets the stream wrapped in NetworkOutputStream.
        if (PolicyManager.isBlocked("NetworkAccess", true)) 
           throw e("");
        else
           return new NetworkOutputStream((OutputStream)joinPoint.proceed());

    }

    /**
     * Deny access to network operation
     */
    @Around("(networkConnect() || httpClientExecute() || networkOP())")
    public Object networkConnectAdvice(final ProceedingJoinPoint joinPoint) throws Throwable {
        // One advice covers connection setup, HttpClient and request executor calls, and SSL
        // handshakes. When access is blocked it throws an IOException, so the intercepted method
        // body does not run.
        if (PolicyManager.isBlocked("NetworkAccess", true)) 
           throw e("");
        else
           return joinPoint.proceed();

    }

    /*
     * returns Exception object
     * */
    private IOException e(final String errString){
        // This builds the exception without throwing it; each advice throws the result itself.
        return new IOException(errString);
    }
    
    
    /**
     * Deny access to HTTP traffic in blocked mode
     * 
     * @param factory Socket Factory created by underlying network layer
     * @param i Port number
     * @return result of the intercepted call
     */
    @Around("(apacheScheme() && args(.., factory, i))")
    public Object apacheSchemeAdvice(final ProceedingJoinPoint joinPoint, final SocketFactory factory, final int i) throws Throwable {
        // The factory is replaced by a proxy only when access is blocked; otherwise Scheme
        // receives the original factory unchanged.
        SocketFactory sf = factory;
    	if (PolicyManager.isBlocked("NetworkAccess", true)) {
        	// The proxy implements only SocketFactory, so any code that casts the factory to a
        	// more specific type will fail on the proxy.
        	Class[] interfaces = {SocketFactory.class};
        	sf = (SocketFactory)Proxy.newProxyInstance(
        			sf.getClass().getClassLoader(),
        			interfaces,  // interfaces to emulate
        			new FactoryDelegator(interfaces, new Object[]{sf})
        			);
    	}
        // proceed receives just these two values, so this matches a Scheme method whose parameters
        // are exactly the factory followed by the port.
        return joinPoint.proceed(new Object[]{sf, i});
    }
    /**
     * Deny access to HTTP traffic in blocked mode
     * 
     * Intercepts the java.net APIs for creating the SocketFactory classes 
     * which results in creating connections, returned by apache implementation
     * like HttpClient
     * 
     * @return Socket Socket created by underlying network layer
     */
    @Around("socketFactoryCreation()")
    public Object socketFactoryAdvice(final ProceedingJoinPoint joinPoint) throws Throwable {
        // This throws before the socket is created or connected, so in blocked mode callers get an
        // IOException instead of a socket.
        if (PolicyManager.isBlocked("NetworkAccess", true)) {
            throw e("");
        } else {
            return joinPoint.proceed();
        }
    }
    
    /**
     * Stops WebView URL loading when network access is blocked
     */
    @Around("webView()")
    public Object webViewAdvice(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Returning true from shouldOverrideUrlLoading tells the WebView the URL was handled, so
        // the page is not loaded. When access is allowed, the app's own override decides.
        if(PolicyManager.isBlocked("NetworkAccess", true)){
        	return true;
        }
        else {
            return joinPoint.proceed();
        }
    }
	

    // Woven entry points: each runs the advice above, proceeding through the call site's closure.
    public Object ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$1$c08112da(AroundClosure ajc$aroundClosure) {
        try {
            return webViewAdvice(new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$2$ee2b5dee(SocketFactory factory, int i, AroundClosure ajc$aroundClosure) {
        try {
            return apacheSchemeAdvice(new ClosureJoinPoint(ajc$aroundClosure, null), factory, i);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$3$2e2a9597(AroundClosure ajc$aroundClosure) {
        try {
            return socketFactoryAdvice(new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(AroundClosure ajc$aroundClosure) {
        try {
            return networkConnectAdvice(new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$5$6be10ccc(AroundClosure ajc$aroundClosure) {
        try {
            return networkInputAdvice(new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$6$fa047859(AroundClosure ajc$aroundClosure) {
        try {
            return networkOutputAdvice(new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }
}
