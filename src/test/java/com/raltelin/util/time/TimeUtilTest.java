package com.raltelin.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.raltelin.util.j2me.J2meSimpleDateFormat;
import com.raltelin.util.j2me.J2meSimpleNonDstTimeZone;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimeUtilTest {
	private TimeZone savedDefault;

	@Before
	public void setUp() {
		savedDefault = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(savedDefault);
	}

	@Test
	public void timestampWithTimeZoneRoundTrips() {
		final TimestampWithTimeZone ts = TimestampWithTimeZone.fromString("2007-09-01T19:30:05.2-04:00");
		assertEquals(1188689405200L, ts.getTimeInMsec());
		assertEquals(-240, ts.getTimeZoneOffsetInMinutes());
		assertEquals("2007-09-01T19:30:05.200-04:00", ts.toString());
		assertEquals(ts, TimestampWithTimeZone.fromString(ts.toString()));
		assertEquals(0, TimestampWithTimeZone.fromString("2007-09-01T23:30:05Z").getTimeZoneOffsetInMinutes());
		final String[] bad = {"2007-09-01 19:30:05-04:00", "2007-02-30T00:00:00Z", "2007-09-01T19:30:05"};
		for (int i = 0; i < bad.length; i++) {
			try {
				TimestampWithTimeZone.fromString(bad[i]);
				fail(bad[i]);
			} catch (final IllegalArgumentException e) {
				// expected
			}
		}
	}

	@Test
	public void formatsInTheTimestampsOwnZone() {
		// as UaDateFormat.formatTimestampWithTimezone does it
		final TimestampWithTimeZone ts = TimestampWithTimeZone.fromString("2007-09-01T19:30:00.000+05:30");
		final J2meSimpleDateFormat formatter = new J2meSimpleDateFormat("MMM dd, yyyy h:mm:ss aa z");
		formatter.setTimeZone(new J2meSimpleNonDstTimeZone(ts.getTimeZoneOffsetInMinutes()));
		assertEquals("Sep 01, 2007 7:30:00 PM GMT+05:30", formatter.format(new Date(ts.getTimeInMsec())));
	}

	@Test
	public void dateOnlyTimestampImpliesItsZone() {
		// midnight of 2007-09-01 at -05:00, while New York was at -04:00
		final long midnightCentral = TimestampWithTimeZone.fromString("2007-09-01T00:00:00-05:00").getTimeInMsec();
		assertEquals(-300, TimeZoneUtils.getTimezoneOffset(midnightCentral).getOffsetInMinutes());
		assertEquals("-05:00", TimeZoneUtils.getTimezoneOffset(midnightCentral).toIso8601TimezoneOffset());
		assertEquals(-240, TimeZoneUtils.getHistoricalLocalTimezoneOffset(midnightCentral).getOffsetInMinutes());
		assertTrue(TimeZoneUtils.dateWasNotInLocalTimezone(midnightCentral));
		// -11:00 and +13:00 both give midnight here; the local zone's own offset is not among them
		final long midnightLocal = TimestampWithTimeZone.fromString("2007-09-01T00:00:00-04:00").getTimeInMsec();
		assertFalse(TimeZoneUtils.dateWasNotInLocalTimezone(midnightLocal));
		assertEquals(-660, TimeZoneUtils.getTimezoneOffset(
				TimestampWithTimeZone.fromString("2007-09-01T00:00:00-11:00").getTimeInMsec()).getOffsetInMinutes());
		try {
			TimeZoneUtils.getTimezoneOffset(midnightLocal + 1);
			fail();
		} catch (final IllegalArgumentException e) {
			assertFalse(TimeZoneUtils.dateWasNotInLocalTimezone(midnightLocal + 1));
		}
	}
}
