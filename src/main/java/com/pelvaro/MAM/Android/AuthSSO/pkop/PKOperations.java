/*
 * Answers a certificate-based HTTP authentication challenge through the native library loaded in
 * the static block. getPKOpChallenge takes the challenge token from the WWW-Authenticate header.
 * processResponse imports the cached client certificate into the native layer once per
 * HttpContext, using a context attribute as the marker. It then decodes the challenge, runs the
 * native operation and Base64-encodes the answer. destroyContext clears the native state
 * afterwards.
 */
package com.pelvaro.MAM.Android.AuthSSO.pkop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import citrix.android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;

public class PKOperations {

	private static final String TAG = PKOperations.class.getName();

	static {
		try {
			// A load failure is only logged; later native calls would then throw
			// UnsatisfiedLinkError.
			System.loadLibrary("creditsuissepkinit");
		} catch (UnsatisfiedLinkError ule) {
			Log.d(TAG, ule.toString());
		}

	}

	public static String processResponse(String challenge, HttpContext context,
			Context c) {
		String responseString = null;
		boolean bImported = false;
		String importAttrib = (String) context
				.getAttribute("PKCS_CERT_IMPORTED");
		// Import is tried when the marker is absent, empty or "false"; the value "true" skips it.
		if (TextUtils.isEmpty(importAttrib)
				|| "false".equals(importAttrib)) {
			// Uses only the bundle already cached by ClientCert and does not fetch one, so it
			// returns false if nothing is cached.
			bImported = getCertAndImport(context, c);
		}
		if (bImported || "true".equals(importAttrib)) {
			byte[] challengeResponse = getChallengeResponse(challenge);
			if (challengeResponse == null) {
				Log.d(TAG, "processPkinitOpRequest failed errorcode: "
						+ NativePKOp.status);
			} else {
				// The encoded bytes are Base64 text, so the default charset turns them into the
				// header string.
				responseString = new String(challengeResponse);
			}
		}
		return responseString;
	}

	private static byte[] getChallengeResponse(String challenge) {
		byte[] bChallenge = Base64.decode(challenge, Base64.NO_PADDING);
		byte[] challengeResponse = NativePKOp.processPkinitOpRequest(bChallenge);
		// A non-null result still counts as failure unless status reports success.
		if (challengeResponse == null
				|| NativePKOp.status != NativePKOp.KSTATUS_SUCCESS) {
			challengeResponse = null;
		}
		if (challengeResponse != null) {
			// NO_PADDING and NO_WRAP give a single line with no trailing '=', suitable for a
			// header value.
			challengeResponse = Base64.encode(challengeResponse, Base64.NO_PADDING | Base64.NO_WRAP);
		}
		return challengeResponse;
	}

	private static boolean getCertAndImport(HttpContext context, Context c) {
		boolean ret = false;
		if (ClientCert.getClientCertBundle() != null) {

			String password = ClientCert.getCertPassword();
			byte[] cert = ClientCert.getClientCert();
			if (importPKCSDataBlob(cert, password)) {
				// The marker is set only on success, so a failed import is retried on the next
				// challenge in this context.
				context.setAttribute("PKCS_CERT_IMPORTED",
						"true");
				ret = true;
			} else {
				Log.d(TAG, "PKCS import failed errorcode: "
						+ NativePKOp.status);
			}
		}
		return ret;
	}
	
	private static boolean importPKCSDataBlob(byte[] data, String password) {
		int ret = NativePKOp.importPKCS12DataBlob(data, password);
		return ret == NativePKOp.KSTATUS_SUCCESS;
	}

	public static String getPKOpChallenge(HttpResponse response) {
		String challenge = null;

		Header pkoperationsChallenge = response
				.getFirstHeader("www-authenticate");
		if (pkoperationsChallenge != null) {

			String pkoperationsChallengeString = pkoperationsChallenge
					.getValue().trim();
			if (!TextUtils.isEmpty(pkoperationsChallengeString)
					&& pkoperationsChallengeString
							.startsWith("CitrixPKOp")) {
				// remove pkop scheme name
				String[] splitted = pkoperationsChallengeString.split("\\s+");
				// Exactly two whitespace-separated tokens are required: "<scheme> abc123" yields
				// "abc123", while any extra parameter yields null.
				if (splitted != null && splitted.length == 2) {
					challenge = splitted[1];
				}
				
			}
		}
		return challenge;
	}

	public static void destroyContext(HttpContext context) {
		// Clears the native state.
		NativePKOp.clearPkinitOp();
	}
}
