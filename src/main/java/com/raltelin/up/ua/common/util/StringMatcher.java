package com.raltelin.up.ua.common.util;

/**
 * Recognises phone numbers, e-mail addresses and web addresses in field values.
 */
public final class StringMatcher {
	private static final String EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}";
	private static final java.util.regex.Pattern EMAIL_PATTERN = java.util.regex.Pattern.compile(EMAIL);
	/** An e-mail address, optionally followed by "/" and a role name. */
	private static final java.util.regex.Pattern EMAIL_WITH_ROLE_PATTERN = java.util.regex.Pattern.compile(EMAIL + "(?:/[^/\\s]+)?");
	/** Digits, blanks and dashes, an optional leading "+" and one bracketed area code. */
	private static final java.util.regex.Pattern PHONE_PATTERN = java.util.regex.Pattern.compile(
			"\\+?[\\d -]*(?:\\(\\d{1,5}\\))?[\\d -]*\\d");
	private static final java.util.regex.Pattern URL_PATTERN = java.util.regex.Pattern.compile(
			"(?i)(?:https?://|www\\.)[^\\s]+");

	private StringMatcher() {
	}

	/**
	 * 7 to 15 digits, e.g. "+1 (555) 123-4567".
	 */
	public static boolean isPhoneNumber(final String s) {
		if (!PHONE_PATTERN.matcher(s).matches()) {
			return false;
		}
		int digits = 0;
		for (int i = 0; i < s.length(); i++) {
			if (Character.isDigit(s.charAt(i))) {
				digits++;
			}
		}
		return digits >= 7 && digits <= 15;
	}

	public static boolean isValidEmail(final String s) {
		return EMAIL_PATTERN.matcher(s).matches();
	}

	public static boolean isValidEmailWithOptionalRole(final String s) {
		return EMAIL_WITH_ROLE_PATTERN.matcher(s).matches();
	}

	/**
	 * An address starting "http://", "https://" or "www.", without blanks.
	 */
	public static boolean isUrl(final String s) {
		return URL_PATTERN.matcher(s).matches();
	}
}
