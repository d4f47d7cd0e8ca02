package com.meldalin.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;
import java.util.TimeZone;

public class HelperUtilTest {

    private TimeZone zone;
    private Locale locale;

    @Before
    public void useUtcAndUsEnglish() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void formatsRideTimesHistoryDatesAndOfferValidity() {
        // Thank-you: the ride time between two Unix-second timestamps.
        assertEquals("01:05:09", HelperUtil.getRideTimeThankyou("1700000000", "1700003909"));
        // History row: date and start time of a ride, from Unix seconds.
        assertEquals("05 Mar 2024", HelperUtil.getDateTime("1709630700", "dd MMM yyyy"));
        assertEquals("09:25 AM", HelperUtil.getDateTime("1709630700", "hh:mm a"));
        // Offers: the end date, with or without a time after it; other text is shown as sent.
        assertEquals("March, 2024", HelperUtil.getOffferDateTime("2024-03-31T23:59:59.000Z", "MMMM, yyyy"));
        assertEquals("March, 2024", HelperUtil.getOffferDateTime("2024-03-31", "MMMM, yyyy"));
        assertEquals("soon", HelperUtil.getOffferDateTime("soon", "MMMM, yyyy"));
    }

    @Test
    public void formatsAmountsAndStatsNumbers() {
        // Thank-you cost: the server's text as a number, a missing value as 0.
        assertEquals(12.5, HelperUtil.counterdouble("12.5"), 0);
        assertEquals(0, HelperUtil.counterdouble("null"), 0);
        // Calories with two decimals; stats rounded to at most two, a missing value as 0.
        assertEquals("12.35", HelperUtil.numberFormatting("12.3456"));
        assertEquals("2.46", HelperUtil.getRound(HelperUtil.isNotNull("2.456")));
        assertEquals("3", HelperUtil.getRound(HelperUtil.isNotNull("3.0")));
        assertEquals("0", HelperUtil.getRound(HelperUtil.isNotNull(null)));
        // Sign-in and sign-up send the number without its trunk zero.
        assertEquals("612345678", HelperUtil.removeZero("0612345678"));
    }
}
