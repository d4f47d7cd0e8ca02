package com.meldalin.android.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldalin.android.utils.HelperUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The app's text view. Besides plain text it shows money, distance, speed and fuel values in one
 * shape everywhere: two decimals and the unit, e.g. "$ 12.50", "3.20 km", "14.00 km/h".
 */
public class CustomTextView extends AppCompatTextView {

    private static final String CURRENCY = "$ ";

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** "$ 1234.50". */
    public void setAmount(double amount) {
        setText(CURRENCY + twoDecimals(amount));
    }

    /** The amount as the server sent it; text that is not a number is shown after the symbol as is. */
    public void setAmount(String amount) {
        setText(CURRENCY + HelperUtil.numberFormatting(amount));
    }

    /** With thousands separators: "$ 1,234.50". */
    public void setAmountFormated(double amount) {
        setText(CURRENCY + new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));
    }

    /** A top-up preset: shows "+ 10" and keeps the amount in the tag, where a click reads it. */
    public void setAmountWithPlush(int amount) {
        setText("+ " + amount);
        setTag(amount);
    }

    public void setDistance(String distance) {
        setText(twoDecimals(HelperUtil.counterdouble(distance)) + " km");
    }

    public void SetAvJourneyDistance(String distance) {
        setDistance(distance);
    }

    public void setSpeed(String speed) {
        setText(twoDecimals(HelperUtil.counterdouble(speed)) + " km/h");
    }

    public void SetTotalFuelSaved(String litres) {
        setText(twoDecimals(HelperUtil.counterdouble(litres)) + " L");
    }

    private static String twoDecimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
