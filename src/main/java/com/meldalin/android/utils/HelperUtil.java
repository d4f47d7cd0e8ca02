package com.meldalin.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the screens: number and date formatting, phone numbers, keyboard and dialer.
 * Timestamps from the server are Unix seconds; offer and promo dates are "yyyy-MM-dd" dates,
 * optionally followed by a time.
 */
public final class HelperUtil {

    private HelperUtil() {
    }

    /** Drops the leading zeros (trunk prefix) of a phone number: "0612345678" gives "612345678". */
    public static String removeZero(String number) {
        String trimmed = number.trim();
        int start = 0;
        while (start < trimmed.length() && trimmed.charAt(start) == '0') {
            start++;
        }
        return trimmed.substring(start);
    }

    public static void setTextViewHTML(TextView textView, String html) {
        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** At most two decimals, none when they are zero: "2.456" gives "2.46", "3.0" gives "3". */
    public static String getRound(String value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US))
                .format(Double.parseDouble(value.trim()));
    }

    /** A missing value counts as "0". */
    public static String isNotNull(String value) {
        return value == null || value.trim().isEmpty() ? "0" : value;
    }

    /** Two decimals: "12.3456" gives "12.35". Text that is not a number is returned as is. */
    public static String numberFormatting(String value) {
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(value.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return value == null ? "" : value;
        }
    }

    /** Unix seconds in the device's time zone, e.g. "dd MMM yyyy" gives "05 Mar 2024"; text that
     * is no number is returned as is. */
    public static String getDateTime(String seconds, String format) {
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
        } catch (NullPointerException | NumberFormatException e) {
            return seconds == null ? "" : seconds;
        }
    }

    /** An offer's end date, e.g. "2024-03-31" with "MMMM, yyyy" gives "March, 2024"; text that is
     * no such date is returned as is. */
    public static String getOffferDateTime(String date, String format) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim());
            return new SimpleDateFormat(format, Locale.getDefault()).format(parsed);
        } catch (NullPointerException | ParseException e) {
            return date == null ? "" : date;
        }
    }

    /** The ride time between two Unix-second timestamps as "HH:mm:ss", e.g. "01:05:09". */
    public static String getRideTimeThankyou(String startSeconds, String endSeconds) {
        return getRideTime(Math.max(0, (long) (counterdouble(endSeconds) - counterdouble(startSeconds))));
    }

    /** A number of seconds as "HH:mm:ss", as the ride clock and the summary show it. */
    public static String getRideTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The number in the text, or 0 when there is none. */
    public static double counterdouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openPhoneDialer(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
