/*
 * The actions the verification screen asks for: resend a code, or confirm one.
 */
package com.meldalin.android.ui.main.varification;

public interface ActivityVerificationPresenter {

    void resendCode(String userId);

    void confirmUser(String userID, String code);
}
