package com.raltelin.util.xs.re;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A regular expression of XML Schema (Part 2, appendix F), translated to java.util.regex. As in
 * XML Schema, a pattern matches the whole string; "^" and "$" are plain characters, and there are
 * no anchors, back references, lazy quantifiers or look-arounds.
 */
public final class XsRegex {
	private static final String NAME_START = "\\p{L}\\p{Nl}_:";
	private static final String NAME_CHAR = NAME_START + "\\p{Mn}\\p{Mc}\\p{Nd}\\p{Lm}.\\-\\x{B7}";

	private final Pattern pattern;

	private XsRegex(final Pattern pattern) {
		this.pattern = pattern;
	}

	public static XsRegex parse(final String regex) throws InvalidXsRegexException {
		final String javaRegex = new Translator(regex).translate();
		try {
			return new XsRegex(Pattern.compile(javaRegex));
		} catch (final PatternSyntaxException e) {
			throw new InvalidXsRegexException(e.getDescription() + " in \"" + regex + "\"");
		}
	}

	/**
	 * True when the whole string matches.
	 */
	public boolean matches(final String s) {
		return pattern.matcher(s).matches();
	}

	/**
	 * Null when data matches regex, else a message saying it does not.
	 */
	public static String matchString(final String data, final String regex) throws InvalidXsRegexException {
		return parse(regex).matches(data) ? null : "\"" + data + "\" does not match the pattern \"" + regex + "\".";
	}

	/**
	 * Recursive descent over the XML Schema grammar, writing the Java pattern as it goes.
	 */
	private static final class Translator {
		private final String in;
		private int pos = 0;
		private final StringBuffer out = new StringBuffer();

		Translator(final String in) {
			this.in = in;
		}

		String translate() throws InvalidXsRegexException {
			regExp();
			if (pos < in.length()) {
				throw error("unexpected '" + in.charAt(pos) + "'");
			}
			return out.toString();
		}

		private InvalidXsRegexException error(final String what) {
			return new InvalidXsRegexException(what + " at position " + pos + " in \"" + in + "\"");
		}

		private boolean atEnd() {
			return pos >= in.length();
		}

		private int peek() {
			return in.codePointAt(pos);
		}

		private int next() {
			final int c = in.codePointAt(pos);
			pos += Character.charCount(c);
			return c;
		}

		private void regExp() throws InvalidXsRegexException {
			branch();
			while (!atEnd() && peek() == '|') {
				pos++;
				out.append('|');
				branch();
			}
		}

		private void branch() throws InvalidXsRegexException {
			while (!atEnd() && peek() != '|' && peek() != ')') {
				atom();
				quantifier();
			}
		}

		private void atom() throws InvalidXsRegexException {
			final int c = next();
			switch (c) {
			case '(':
				out.append("(?:");
				regExp();
				if (atEnd() || next() != ')') {
					throw error("missing ')'");
				}
				out.append(')');
				break;
			case '[':
				out.append(charClassExpr());
				break;
			case '.':
				out.append("[^\\n\\r]");
				break;
			case '\\':
				out.append(escape(false));
				break;
			case '?': case '*': case '+': case '{': case '}': case ']':
				throw error("unexpected '" + (char) c + "'");
			default:
				out.append(literal(c));
			}
		}

		private void quantifier() throws InvalidXsRegexException {
			if (atEnd()) {
				return;
			}
			final int c = peek();
			if (c == '?' || c == '*' || c == '+') {
				pos++;
				out.append((char) c);
			} else if (c == '{') {
				pos++;
				final int min = number();
				int max = min;
				if (!atEnd() && peek() == ',') {
					pos++;
					max = (!atEnd() && peek() == '}') ? -1 : number();
				}
				if (atEnd() || next() != '}') {
					throw error("missing '}'");
				}
				if (max != -1 && max < min) {
					throw error("quantity {" + min + "," + max + "} has max below min");
				}
				out.append('{').append(min).append(max == min ? "" : ",").append(max == -1 || max == min ? "" : String.valueOf(max)).append('}');
			}
		}

		private int number() throws InvalidXsRegexException {
			final int start = pos;
			while (!atEnd() && peek() >= '0' && peek() <= '9') {
				pos++;
			}
			if (start == pos) {
				throw error("number expected");
			}
			try {
				return Integer.parseInt(in.substring(start, pos));
			} catch (final NumberFormatException e) {
				throw error("number too big");
			}
		}

		/**
		 * After '['; reads up to and including the closing ']' and returns a Java class.
		 */
		private String charClassExpr() throws InvalidXsRegexException {
			final StringBuffer group = new StringBuffer("[");
			if (!atEnd() && peek() == '^') {
				pos++;
				group.append('^');
			}
			boolean first = true;
			while (true) {
				if (atEnd()) {
					throw error("missing ']'");
				}
				final int c = peek();
				if (c == ']') {
					if (first) {
						throw error("empty character class");
					}
					pos++;
					return group.append(']').toString();
				}
				if (c == '-' && !first && pos + 1 < in.length() && in.charAt(pos + 1) == '[') {
					pos += 2;
					final String subtracted = charClassExpr();
					if (atEnd() || next() != ']') {
						throw error("a subtraction must end the character class");
					}
					final String complement = subtracted.startsWith("[^") ? "[" + subtracted.substring(2)
							: "[^" + subtracted.substring(1);
					return "[" + group.toString() + "]&&" + complement + "]";
				}
				first = false;
				if (c == '[') {
					throw error("unescaped '['");
				}
				if (c == '\\') {
					pos++;
					final int escStart = pos;
					final String esc = escape(true);
					if (isSingleCharEscape(escStart) && isRangeDash()) {
						group.append(range(in.charAt(escStart) == 'n' ? '\n' : in.charAt(escStart) == 'r' ? '\r'
								: in.charAt(escStart) == 't' ? '\t' : in.charAt(escStart)));
					} else {
						group.append(esc);
					}
					continue;
				}
				pos += Character.charCount(c);
				if (c == '-' && !(isAtGroupStart(group) || (!atEnd() && peek() == ']'))) {
					throw error("'-' must be escaped here");
				}
				if (isRangeDash()) {
					group.append(range(c));
				} else {
					group.append(literal(c));
				}
			}
		}

		private static boolean isAtGroupStart(final StringBuffer group) {
			return group.length() == 1 || (group.length() == 2 && group.charAt(1) == '^');
		}

		private boolean isSingleCharEscape(final int escStart) {
			return "nrt\\|.?*+(){}-[]^".indexOf(in.charAt(escStart)) != -1;
		}

		private boolean isRangeDash() {
			return pos + 1 < in.length() && in.charAt(pos) == '-' && in.charAt(pos + 1) != ']' && in.charAt(pos + 1) != '[';
		}

		/**
		 * At the '-' after the range start; reads the range end.
		 */
		private String range(final int from) throws InvalidXsRegexException {
			pos++;
			int to = next();
			if (to == '\\') {
				final int e = next();
				final int i = "nrt".indexOf(e);
				if (i != -1) {
					to = "\n\r\t".charAt(i);
				} else if ("\\|.?*+(){}-[]^".indexOf(e) != -1) {
					to = e;
				} else {
					throw error("a range must end in a single character");
				}
			} else if (to == '[' || to == ']') {
				throw error("bad range end");
			}
			if (to < from) {
				throw error("range end below its start");
			}
			return literal(from) + "-" + literal(to);
		}

		/**
		 * After '\'; a Java pattern piece for the escape. Inside a class, a multi-character escape
		 * gives the class body without brackets where possible.
		 */
		private String escape(final boolean inClass) throws InvalidXsRegexException {
			if (atEnd()) {
				throw error("'\\' at the end");
			}
			final int c = next();
			switch (c) {
			case 'n': return "\\n";
			case 'r': return "\\r";
			case 't': return "\\t";
			case '\\': case '|': case '.': case '?': case '*': case '+': case '(': case ')':
			case '{': case '}': case '-': case '[': case ']': case '^':
				return literal(c);
			case 's': return inClass ? " \\t\\n\\r" : "[ \\t\\n\\r]";
			case 'S': return "[^ \\t\\n\\r]";
			case 'd': return "\\p{Nd}";
			case 'D': return "\\P{Nd}";
			case 'w': return "[^\\p{P}\\p{Z}\\p{C}]";
			case 'W': return "[\\p{P}\\p{Z}\\p{C}]";
			case 'i': return inClass ? NAME_START : "[" + NAME_START + "]";
			case 'I': return "[^" + NAME_START + "]";
			case 'c': return inClass ? NAME_CHAR : "[" + NAME_CHAR + "]";
			case 'C': return "[^" + NAME_CHAR + "]";
			case 'p': case 'P':
				return (c == 'p' ? "\\p{" : "\\P{") + property() + "}";
			default:
				throw error("unknown escape '\\" + new String(Character.toChars(c)) + "'");
			}
		}

		private String property() throws InvalidXsRegexException {
			if (atEnd() || next() != '{') {
				throw error("'{' expected");
			}
			final int end = in.indexOf('}', pos);
			if (end == -1) {
				throw error("missing '}'");
			}
			final String name = in.substring(pos, end);
			pos = end + 1;
			if (name.startsWith("Is") && name.length() > 2) {
				final String block = name.substring(2);
				try {
					Character.UnicodeBlock.forName(block);
				} catch (final IllegalArgumentException e) {
					throw error("unknown block " + block);
				}
				return "In" + block;
			}
			if (!name.matches("L[ultmo]?|M[nce]?|N[dlo]?|P[cdseifo]?|Z[slp]?|S[mcko]?|C[cfon]?")) {
				throw error("unknown category " + name);
			}
			return name;
		}

		private static String literal(final int c) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				return String.valueOf((char) c);
			}
			return "\\x{" + Integer.toHexString(c) + "}";
		}
	}
}
