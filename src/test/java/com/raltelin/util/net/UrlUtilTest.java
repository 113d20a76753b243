package com.raltelin.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UrlUtilTest {

	@Test
	public void decodesPlusAndUtf8Escapes() throws Exception {
		assertEquals("webalolink?open-report&report-name=Sales Q1 \u00e9t\u00e9",
				UrlEncoderDecoder.decode("webalolink%3Fopen-report%26report-name%3DSales+Q1%20%C3%A9t%C3%A9"));
	}

	@Test
	public void badEscapeThrows() throws Exception {
		final String[] bad = {"a%2", "a%zz", "%"};
		for (int i = 0; i < bad.length; i++) {
			try {
				UrlEncoderDecoder.decode(bad[i]);
				fail(bad[i]);
			} catch (final IllegalArgumentException e) {
				// expected
			}
		}
	}
}
