package com.pelvaro.MAM.Android.AuthSSO.csreq;

import java.security.SecureRandom;

public class RandomStringUtils {
	private static final SecureRandom RANDOM = new SecureRandom();

	/** count characters from the printable ASCII range 32..126 */
	public static String randomAscii(int count) {
		StringBuilder sb = new StringBuilder(count);
		for (int i = 0; i < count; i++) {
			sb.append((char) (32 + RANDOM.nextInt(95)));
		}
		return sb.toString();
	}
}
