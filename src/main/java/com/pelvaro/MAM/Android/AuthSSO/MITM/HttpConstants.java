/*
 * Shared names and values for the proxy: header names, HttpContext keys under which connections,
 * sockets and flags are kept between calls, URL pieces for building request lines, and port and
 * status numbers. All fields are final except SB_PREFIX and SB_PREFIX_URL. Those two start as null
 * and are public mutable statics, so whatever sets them must run before AGRequestFactory builds a
 * URL from SB_PREFIX_URL.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

/**
 * Used to store all the constants related to http header, field names and other http
 * related constants.
 *
 */
public class HttpConstants {
    public static final int HTTP_PORT = 80;

    public static final int HTTPS_PORT = 443;

    /**
     * Response header where CtxResponseInterceptor puts its answer to a challenge, and from which
     * HttpHandler builds the resent request.
     */
    public static final String CTX_PKOP = "CustomPKOpChallengeResponse";
    
    public static final String PKOP_AUTH_HEADER = "CitrixPKOp";

    public static final String HTTP_CTX_REQUEST = "CtxRequest";

    /**
     * HttpHandler stores its outgoing DefaultHttpClientConnection under this key and reuses it
     * while it stays open.
     */
    public static final String HTTP_CONNECTION  = "outconn";

    public static final String HTTP_WRAPPEDSOCKET  = "wrappedSocket";
    
    public static final String HTTP_OUTSOCKET  = "outsocket";

    public static final String HTTP_WORKER = "worker";

    public static final String HTTP_REQUESTFACTORY  = "RequestFactory";

    public static final String HTTP_REMOTEHOST  = "remoteHost";

    public static final String HTTP_REMOTEPORT  = "remotePort";

    public static final String HTTP_CONN_KEEPALIVE  = "keepalive";

    public static final String SCHEME = "SCHEME";

    public static final String ADDRESS = "ADDRESS";

    public static final String PORT = "PORT";

    public static final String USERAGENT = "USERAGENT";

    public static final String COOKIE = "COOKIE";

    public static final String TRUE = "true";

    public static final String FALSE = "false";

    public static final String SLASH = "/";

    public static final String COLON = ":";

    public static final String QUESTION = "?";

    public static final String HASH = "#";

    public static final String REDIRECTS = "http.protocol.handle-redirects";

    public static final String HTTP = "http";

    public static final String HTTPS = "https";

    public static final String SCHEME_AUTHORITY_SEPARATER = "://";

    /**
     * HttpHandler reads the accepted socket under this key only to log it.
     */
    public static final String HTTP_CONN_MITMSOCKET  = "mitmsocket";
    
    public static final String PKCS_IMPORTED = "PKCS_CERT_IMPORTED";
    
    public static final int LOGIN_EXCEED = 480;
    
    public static final String SPACE_EXPRESSION = "\\s+";
    
    public static final String KEY_TRANSLATED_URL = "translatedurl";
    
    public static String SB_PREFIX = null;

    public static String SB_PREFIX_URL = null;
}
