package com.raltelin.util.j2me;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A date pattern formatter in U.S. English; the patterns are those of java.text.SimpleDateFormat.
 */
public class J2meSimpleDateFormat extends SimpleDateFormat {
	public J2meSimpleDateFormat(final String pattern) {
		super(pattern, Locale.US);
	}
}
