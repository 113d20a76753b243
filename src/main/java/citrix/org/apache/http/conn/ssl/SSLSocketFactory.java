/*
 * Exposes the library's org.apache.http.conn.ssl.SSLSocketFactory through static entry points.
 * Instance methods become statics that take the target factory as the first argument, cast it and
 * forward the remaining arguments unchanged. The createObject overloads forward to the matching
 * library constructors, and getSocketFactory returns the library's static default. No state is
 * held here, so each call depends only on its arguments. The constants give protocol name strings
 * and re-export the library's three hostname verifiers.
 */
package citrix.org.apache.http.conn.ssl;

import citrix.InterceptMethod;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.scheme.HostNameResolver;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpParams;

public class SSLSocketFactory {
  /**
   * _obj must be an org.apache.http.conn.ssl.SSLSocketFactory. Any other type throws
   * ClassCastException at the cast, and null throws NullPointerException when the call is made.
   * The same rule holds for every method here that takes _obj.
   */
  @InterceptMethod
  public static Socket connectSocket(Object _obj, Socket socket,
      String host, int port, InetAddress localAddress, int localPort, HttpParams params)
      throws IOException {
    // Exceptions from the library's connectSocket, including IOException, reach the caller
    // unchanged.
    return ((org.apache.http.conn.ssl.SSLSocketFactory) _obj).connectSocket(
        socket, host, port, localAddress, localPort, params);
  }

  /**
   * Forwards all six arguments in the same order to the library constructor. The checked key and
   * trust store exceptions it raises propagate to the caller.
   */
  @InterceptMethod
  public static org.apache.http.conn.ssl.SSLSocketFactory createObject(
      String algorithm, KeyStore keystore,
      String keystorePassword, KeyStore truststore,
      SecureRandom random, HostNameResolver nameResolver)
      throws NoSuchAlgorithmException, KeyManagementException,
      KeyStoreException, UnrecoverableKeyException {
    return new org.apache.http.conn.ssl.SSLSocketFactory(algorithm, keystore, keystorePassword,
        truststore, random, nameResolver);
  }

  /**
   * In this single-store overload the store is passed as the trust store.
   */
  @InterceptMethod
  public static org.apache.http.conn.ssl.SSLSocketFactory createObject(
      KeyStore truststore) throws NoSuchAlgorithmException,
      KeyManagementException, KeyStoreException, UnrecoverableKeyException {
    return new org.apache.http.conn.ssl.SSLSocketFactory(truststore);
  }

  /**
   * Passes a client key store and its password, with no trust store.
   */
  @InterceptMethod
  public static org.apache.http.conn.ssl.SSLSocketFactory createObject(
      KeyStore keystore, String keystorePassword)
      throws NoSuchAlgorithmException, KeyManagementException,
      KeyStoreException, UnrecoverableKeyException {
    return new org.apache.http.conn.ssl.SSLSocketFactory(keystore,
        keystorePassword);
  }

  /**
   * Combines both: a key store with its password, plus a separate trust store.
   */
  @InterceptMethod
  public static org.apache.http.conn.ssl.SSLSocketFactory createObject(
      KeyStore keystore, String keystorePassword,
      KeyStore truststore) throws NoSuchAlgorithmException,
      KeyManagementException, KeyStoreException, UnrecoverableKeyException {
    return new org.apache.http.conn.ssl.SSLSocketFactory(keystore, keystorePassword, truststore);
  }

  /**
   * The no-argument form is given no host or port, so the socket it returns is not yet connected.
   */
  @InterceptMethod
  public static Socket createSocket(Object _obj) throws IOException {
    return ((org.apache.http.conn.ssl.SSLSocketFactory) _obj).createSocket();
  }

  /**
   * Layers TLS over an already connected socket for the given host and port. autoClose decides
   * whether closing the new socket also closes the underlying one.
   */
  @InterceptMethod
  public static Socket createSocket(Object _obj, Socket socket,
      String host, int port, boolean autoClose) throws IOException,
      UnknownHostException {
    return ((org.apache.http.conn.ssl.SSLSocketFactory) _obj).createSocket(socket,
        host, port, autoClose);
  }

  @InterceptMethod
  public static X509HostnameVerifier getHostnameVerifier(Object _obj) {
    return ((org.apache.http.conn.ssl.SSLSocketFactory) _obj).getHostnameVerifier();
  }

  /**
   * Needs no instance and returns the library's static default factory.
   */
  @InterceptMethod
  public static org.apache.http.conn.ssl.SSLSocketFactory getSocketFactory() {
    return org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
  }

  /**
   * IllegalArgumentException is declared because the library's isSecure throws it, and it passes
   * through unchanged.
   */
  @InterceptMethod
  public static boolean isSecure(Object _obj, Socket socket)
      throws IllegalArgumentException {
    return ((org.apache.http.conn.ssl.SSLSocketFactory) _obj).isSecure(socket);
  }

  /**
   * Sets the verifier on the passed instance itself, so a later getHostnameVerifier on the same
   * object returns it. This wrapper keeps no copy.
   */
  @InterceptMethod
  public static void setHostnameVerifier(Object _obj,
      X509HostnameVerifier verifier) {
    ((org.apache.http.conn.ssl.SSLSocketFactory) _obj).setHostnameVerifier(verifier);
  }

  /**
   * Protocol names of the kind accepted as the algorithm argument of the six-argument
   * createObject.
   */
  public static final String TLS = "TLS";

  public static final String SSL = "SSL";

  public static final String SSLV2 = "SSLv2";

  /**
   * Each verifier constant holds the same object as the library field of that name, so identity
   * comparisons against either one match.
   */
  public static final X509HostnameVerifier ALLOW_ALL_HOSTNAME_VERIFIER = org.apache.http.conn.ssl.SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER;

  public static final X509HostnameVerifier BROWSER_COMPATIBLE_HOSTNAME_VERIFIER = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

  public static final X509HostnameVerifier STRICT_HOSTNAME_VERIFIER = org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
}
