package com.raltelin.util.xs.re;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.raltelin.up.uit.api.UiFieldFormatSpec;
import com.raltelin.up.uit.api.UiFieldFormatter;

import org.junit.Test;

public class XsRegexUtilTest {

	private static String format(final String regex, final String datum) {
		final UiFieldFormatSpec.Rule rule = new UiFieldFormatSpec.Rule.ForRegex() {
			public String getRegex() { return regex; }
			public String getResultTemplate() { return "<_$_>"; }
			public void accept(final UiFieldFormatSpec.Rule.Visitor visitor) { visitor.visit(this); }
		};
		final UiFieldFormatSpec spec = new UiFieldFormatSpec.RuleSequence() {
			public String getMode() { return "rules"; }
			public UiFieldFormatSpec.Rule[] getRules() { return new UiFieldFormatSpec.Rule[] {rule}; }
			public String getDisplayType() { return "text"; }
			public void accept(final UiFieldFormatSpec.Visitor visitor) { visitor.visit(this); }
		};
		return new UiFieldFormatter(spec, new UiFieldFormatter.FixedFormatter() {
			public String format(final String datum) { return datum; }
			public void setFormatTypeAndPattern(final String type, final String pattern) { }
		}).format(datum);
	}

	@Test
	public void formatterAppliesRuleOnlyWhenTheWholeValueMatches() {
		assertEquals("<555-1234>", format("\\d{3}-\\d{4}", "555-1234"));
		assertEquals("x555-1234", format("\\d{3}-\\d{4}", "x555-1234"));
	}

	@Test
	public void schemaSyntaxIsTranslated() throws Exception {
		// class subtraction, "^"/"$" as plain characters, and the \i \c name escapes
		assertNull(XsRegex.matchString("xyz", "[a-z-[aeiou]]+"));
		assertNotNull(XsRegex.matchString("xaz", "[a-z-[aeiou]]+"));
		assertNull(XsRegex.matchString("^1$", "\\^\\d[$]"));
		assertNull(XsRegex.matchString("_a-1.b", "\\i\\c*"));
		assertNotNull(XsRegex.matchString("1a", "\\i\\c*"));
		assertNull(XsRegex.matchString("\u00e9A", "\\p{IsLatin-1Supplement}\\p{Lu}"));
	}

	@Test
	public void badPatternsAreRejected() {
		final String[] bad = {"(ab", "a{2,1}", "a**", "[b-a]", "\\b", "(?:a)", "[a-z-[aeiou]x]", "\\p{Foo}"};
		for (int i = 0; i < bad.length; i++) {
			try {
				XsRegex.parse(bad[i]);
				fail(bad[i]);
			} catch (final InvalidXsRegexException e) {
				assertNotNull(e.getReason());
			}
		}
		try {
			format("[a", "a");
			fail();
		} catch (final RuntimeException e) {
			assertEquals("Invalid regex in format spec: \"[a\".", e.getMessage());
		}
	}
}
