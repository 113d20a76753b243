package citrix.org.apache.http.conn.scheme;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import org.aspectj.runtime.internal.Conversions;

public final class Scheme {
    @InterceptMethod
    public static org.apache.http.conn.scheme.Scheme createObject(String arg0,
            org.apache.http.conn.scheme.SocketFactory arg1, int arg2) {
        NetworkAspect aspectOf = NetworkAspect.aspectOf();
        // The name goes in slot 0, the factory in slot 1 and the boxed port in slot 2, so for
        // example 80 becomes Integer 80.
        Object[] objArr = new Object[]{arg0, arg1, Conversions.intObject(arg2)};
        // This calls a different advice method from the socket wrappers: one that takes the
        // factory and port alongside the closure.
        return (org.apache.http.conn.scheme.Scheme) aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$2$ee2b5dee(arg1, arg2, new Scheme$AjcClosure1(objArr));
    }

    static final org.apache.http.conn.scheme.Scheme createObject_aroundBody0(String arg0,
            org.apache.http.conn.scheme.SocketFactory arg1, int arg2) {
        // Performs the real construction with the given name, factory and port, with no aspect
        // involved at this level.
        return new org.apache.http.conn.scheme.Scheme(arg0, arg1, arg2);
    }

    @InterceptMethod
    public static final boolean equals(Object thisObj, Object arg0) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;
        return obj.equals(arg0);
    }

    @InterceptMethod
    public static final int getDefaultPort(Object thisObj) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;
        return obj.getDefaultPort();
    }

    @InterceptMethod
    public static final String getName(Object thisObj) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;
        return obj.getName();
    }

    @InterceptMethod
    public static final org.apache.http.conn.scheme.SocketFactory getSocketFactory(Object thisObj) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;
        return obj.getSocketFactory();
    }

    @InterceptMethod
    public static int hashCode(Object thisObj) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;
        return obj.hashCode();
    }

    @InterceptMethod
    public static final boolean isLayered(Object thisObj) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;
        return obj.isLayered();
    }

    @InterceptMethod
    public static final int resolvePort(Object thisObj, int port) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;

        return obj.resolvePort(port);
    }

    @InterceptMethod
    public static final String toString(Object thisObj) {
        org.apache.http.conn.scheme.Scheme obj = (org.apache.http.conn.scheme.Scheme) thisObj;
        return obj.toString();
    }

}
