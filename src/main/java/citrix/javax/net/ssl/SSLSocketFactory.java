package citrix.javax.net.ssl;

/**
 * Call-site wrappers of javax.net.ssl.SSLSocketFactory (receiver first); its subclass
 * citrix.android.net.SSLCertificateSocketFactory holds every member its callers use.
 */
public class SSLSocketFactory {
}
