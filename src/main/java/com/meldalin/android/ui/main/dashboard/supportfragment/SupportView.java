/*
 * Callbacks the presenter uses to report the upload flag and send results back to the screen.
 */
package com.meldalin.android.ui.main.dashboard.supportfragment;

public interface SupportView {
    void onDisableImageUploadFunctionality();

    void onEnableImageUploadFunctionality();

    void onMessageSendFailure(String message);

    void onMessageSendSuccess(String message);

    boolean validation();
}
