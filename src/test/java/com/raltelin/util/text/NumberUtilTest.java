package com.raltelin.util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltelin.util.NumberUtils;

import org.junit.Test;

public class NumberUtilTest {

	@Test
	public void formattedNumbersParse() {
		final NumberParser parser = new DefaultNumberParser();
		assertEquals(1234.5, parser.parseDouble(" 1,234.5 "), 0);
		assertEquals(-12, parser.parseDouble("-$12"), 0);
		assertEquals(45, parser.parseDouble("45%"), 0);
		assertEquals(2500, parser.parseDouble("2.5e3"), 0);
	}

	@Test
	public void otherTextGivesNaN() {
		final NumberParser parser = new DefaultNumberParser();
		final String[] notNumbers = {null, "", "abc", "12,34", "1.2.3", "0x10", "- 5"};
		for (int i = 0; i < notNumbers.length; i++) {
			assertTrue(notNumbers[i], Double.isNaN(parser.parseDouble(notNumbers[i])));
		}
	}

	@Test
	public void compareSortsNaNLast() {
		assertTrue(NumberUtils.compare(-1.5, 2) < 0);
		assertTrue(NumberUtils.compare(Double.NaN, 1e300) > 0);
		assertEquals(0, NumberUtils.compare(3, 3));
	}
}
