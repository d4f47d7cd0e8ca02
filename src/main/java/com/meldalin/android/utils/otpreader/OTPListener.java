package com.meldalin.android.utils.otpreader;

/**
 * Receives the code read out of a verification SMS.
 */
public interface OTPListener {
    void otpReceived(String messageText);
}
