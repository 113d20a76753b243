/*
 * Stands in for android.net.SSLCertificateSocketFactory. createObject forwards the handshake
 * timeout to the platform constructor, and setKeyManagers goes through CSAPIWrap's around advice,
 * with the real call in setKeyManagers_aroundBody0.
 */
package citrix.android.net;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;

import javax.net.ssl.KeyManager;

public class SSLCertificateSocketFactory extends citrix.javax.net.ssl.SSLSocketFactory {
    
    @InterceptMethod
    public static android.net.SSLCertificateSocketFactory createObject(int handshakeTimeoutMillis) {
        return new android.net.SSLCertificateSocketFactory(handshakeTimeoutMillis);
    }

    @InterceptMethod
    public static void setKeyManagers(Object _this, KeyManager [] keyManagers) {
        CSAPIWrap wrap = CSAPIWrap.aspectOf();
        Object[] args = {_this, keyManagers};
        // This advice receives _this and keyManagers as separate arguments plus the closure, with
        // no join point, unlike the APIAspect calls.
        wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$5$ec56e4c3(_this, keyManagers,
                new SSLCertificateSocketFactory$AjcClosure1(args));
    }

    // Called by name from the generated closure class.
    static final void setKeyManagers_aroundBody0(Object factory, KeyManager [] managers) {
        ((android.net.SSLCertificateSocketFactory) factory).setKeyManagers(managers);
    }
}
