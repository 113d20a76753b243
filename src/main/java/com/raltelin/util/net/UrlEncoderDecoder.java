package com.raltelin.util.net;

import java.io.ByteArrayOutputStream;

/**
 * URL decoding as in application/x-www-form-urlencoded: "+" is a blank and "%XX" a byte of the
 * UTF-8 text.
 */
public final class UrlEncoderDecoder {
	private UrlEncoderDecoder() {
	}

	/**
	 * Throws IllegalArgumentException for a "%" not followed by two hex digits.
	 */
	public static String decode(final String s) throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream(s.length());
		final StringBuffer result = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			if (c == '%') {
				if (i + 2 >= s.length() || Character.digit(s.charAt(i + 1), 16) < 0
						|| Character.digit(s.charAt(i + 2), 16) < 0) {
					throw new IllegalArgumentException("Bad escape at " + i + " in " + s);
				}
				bytes.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
				i += 2;
			} else {
				if (bytes.size() > 0) {
					result.append(new String(bytes.toByteArray(), "UTF-8"));
					bytes.reset();
				}
				result.append(c == '+' ? ' ' : c);
			}
		}
		if (bytes.size() > 0) {
			result.append(new String(bytes.toByteArray(), "UTF-8"));
		}
		return result.toString();
	}
}
