/*
 * The callbacks through which the presenter reports code-send and confirmation results to the
 * screen.
 */
package com.meldalin.android.ui.main.varification;

public interface ActivityVerificationView {

    void onCodeSendSuccess();

    void onCodeSendFail();

    void onJoinPrivateFleet();

    void onUserConfirmSuccess();

    void onUserConfirmFail();
}
