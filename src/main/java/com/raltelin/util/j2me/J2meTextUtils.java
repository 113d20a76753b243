package com.raltelin.util.j2me;

import com.raltelin.util.j2me.collections.WlArrayList;

public final class J2meTextUtils {
	private J2meTextUtils() {
	}

	/**
	 * Splits at every occurrence of the separator, keeping empty parts: "a,,b" gives "a", "", "b".
	 * An empty string gives no parts.
	 */
	public static String[] splitWithChar(final String s, final char separator) {
		if (s.length() == 0) {
			return new String[0];
		}
		final WlArrayList parts = new WlArrayList(4);
		int start = 0;
		int sep;
		while ((sep = s.indexOf(separator, start)) != -1) {
			parts.add(s.substring(start, sep));
			start = sep + 1;
		}
		parts.add(s.substring(start));
		final String[] result = new String[parts.getSize()];
		parts.toArray(result);
		return result;
	}

	/**
	 * Replaces every occurrence of target in s.
	 */
	public static String replaceSubstring(final String s, final String target, final String replacement) {
		if (target.length() == 0) {
			return s;
		}
		final StringBuffer sb = new StringBuffer();
		int start = 0;
		int at;
		while ((at = s.indexOf(target, start)) != -1) {
			sb.append(s.substring(start, at)).append(replacement);
			start = at + target.length();
		}
		return sb.append(s.substring(start)).toString();
	}

	/**
	 * Flows words of the given widths into lines no wider than maxLineWidth (a word wider than
	 * that gets a line of its own), writing each word's top-left position into xs and ys. Returns
	 * the total height.
	 */
	public static int layoutText(final int[] wordWidths, final int lineHeight, final int spaceWidth,
			final int lineSeparation, final int maxLineWidth, final int[] xs, final int[] ys) {
		if (wordWidths.length == 0) {
			return 0;
		}
		int x = 0;
		int y = 0;
		for (int i = 0; i < wordWidths.length; i++) {
			if (x > 0 && x + spaceWidth + wordWidths[i] > maxLineWidth) {
				x = 0;
				y += lineHeight + lineSeparation;
			} else if (x > 0) {
				x += spaceWidth;
			}
			xs[i] = x;
			ys[i] = y;
			x += wordWidths[i];
		}
		return y + lineHeight;
	}
}
