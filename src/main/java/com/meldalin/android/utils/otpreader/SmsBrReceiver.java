/*
 * Pulls a verification code out of an SMS Retriever broadcast and passes it to the listener given
 * at construction; other actions, failed statuses and texts without a code are dropped.
 */
package com.meldalin.android.utils.otpreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code out of an SMS that the SMS Retriever delivers and hands it to the
 * listener. onReceive runs on the main thread.
 */
public class SmsBrReceiver extends BroadcastReceiver {
    /**
     * find takes the first run of at least four digits, greedily up to eight: "Code 123456, valid
     * 10 min" yields 123456, and a nine-digit run yields its first eight.
     */
    private static final Pattern CODE = Pattern.compile("\\d{4,8}");

    private final OTPListener otpListener;

    public SmsBrReceiver(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        // A missing body is matched as an empty string, so nothing is found and nothing is thrown.
        Matcher matcher = CODE.matcher(message == null ? "" : message);
        if (matcher.find()) {
            otpListener.otpReceived(matcher.group());
        }
    }
}
