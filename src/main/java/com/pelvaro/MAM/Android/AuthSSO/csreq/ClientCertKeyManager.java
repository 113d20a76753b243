package com.pelvaro.MAM.Android.AuthSSO.csreq;

import android.content.Context;
import android.os.Bundle;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.pkop.ClientCert;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * Builds TLS key material from the PKCS12 client certificate cached in ClientCert, fetching it
 * first when none is cached.
 */
public class ClientCertKeyManager {
	private static final String TAG = ClientCertKeyManager.class.getName();
	private static final String PKCS12 = "PKCS12";
	private static final String X509 = "X509";

	public static KeyManager[] getKeyManager(Context c) throws Exception {
		KeyManager[] mgrs = null;
		// Returns null when the certificate cannot be fetched, so callers must accept a null
		// array.
		if (getCertificate(c)) {
			// If true, we have a bundle present for certificate, try and use
			// it.
			String password = ClientCert.getCertPassword();

			//Get a keystore
			KeyStore ks = KeyStore.getInstance(PKCS12);
			ks.load(new ByteArrayInputStream(ClientCert.getClientCert()), password.toCharArray());
			
			// import pfx
			KeyManagerFactory mgrFactory = KeyManagerFactory.getInstance(X509);
			// The same password unlocks both the store and its private key.
			mgrFactory.init(ks, password.toCharArray());
			Log.d(TAG, "Certificate imported to KeyManager");

			//Get key manager
			mgrs = mgrFactory.getKeyManagers();
		}
		return mgrs;
	}

	// Fetches the client certificate bundle if it is not loaded yet
	private static boolean getCertificate(Context c) throws InterruptedException, ExecutionException {
		// Stays true when a bundle is already cached, so no fetch happens then.
		boolean ret = true;
		if (ClientCert.getClientCertBundle() == null) {
			ExecutorService tp = Executors.newFixedThreadPool(1);
			Future<Bundle> t = tp.submit(new ClientCert(c));
			tp.shutdown();
			// Blocks until the fetch completes. A null bundle from the provider means no
			// certificate is available.
			if (t.get() == null) {
				Log.d(TAG, "Fetching client cert failed");
				ret = false;
			}
		}
		return ret;
	}

	//Provide the key
	
	public static Key getKey(Context c) throws Exception {
		//Get a keystore
		KeyStore ks;
		Key key = null;
		if(getCertificate(c)){
			// If true, we have a bundle present for certificate, try and use it.
			String password = ClientCert.getCertPassword();
			ks = KeyStore.getInstance(PKCS12);
			ks.load(new ByteArrayInputStream(ClientCert.getClientCert()), password.toCharArray());
			Enumeration<String> aliases = ks.aliases();
			String temp = null;
			// Leaves temp at the last alias. With a single-entry PKCS12 store that is its only
			// entry.
			while (aliases.hasMoreElements()) {
				temp = aliases.nextElement();
				Log.d(TAG, temp);
			}
			// Returns null when no certificate could be fetched.
			key = ks.getKey(temp, password.toCharArray());
		}
		return key;
	}

	
	//Provide the certificate
	
	public static X509Certificate[] getCert(Context c) throws Exception 
	{
		//Get a keystore
				KeyStore ks;
				X509Certificate[] temp = null;
			
				if(getCertificate(c)==true)
				{
					// If true, we have a bundle present for certificate, try and use it.
					String password = ClientCert.getCertPassword();
					ks = KeyStore.getInstance(PKCS12);
					ks.load(new ByteArrayInputStream(ClientCert.getClientCert()), password.toCharArray());
					Enumeration<String> aliases = ks.aliases();
					String p = null;
					while (aliases.hasMoreElements()) 
					{
						p = aliases.nextElement();
						Log.d(TAG, p);
					}
					
					// Uses the last alias, the same choice getKey makes, so key and chain match
					// for a single-entry store.
					Certificate[] ce = ks.getCertificateChain(p);
					// Copies the chain into a typed array. Every element must be an
					// X509Certificate or the copy throws ArrayStoreException.
					temp = Arrays.copyOf(ce, ce.length, X509Certificate[].class);
				}
		return temp;
	}
	
	
	
}
