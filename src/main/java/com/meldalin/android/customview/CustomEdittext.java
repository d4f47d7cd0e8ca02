package com.meldalin.android.customview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class CustomEdittext extends AppCompatEditText {

    /** Fewest digits a phone number may have, without the country code. */
    public static final int PHONE_NUMBER_MIN_LENGTH = 8;

    public CustomEdittext(Context context) {
        super(context);
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when a number was typed but it is too short. An empty field gives false, so the
     * screens can show their own "enter a phone number" message for it.
     */
    public boolean checkPhoneNumberMinLimit() {
        String number = getText() == null ? "" : getText().toString().trim();
        return number.length() > 0 && number.length() < PHONE_NUMBER_MIN_LENGTH;
    }

    public void setTypeTextFlagCapSentences() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    public void setTypeTextFlagNoSuggestions() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
