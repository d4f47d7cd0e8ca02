package com.meldalin.android.ui.main.dashboard.supportfragment;

import com.meldalin.android.api.request.LogSupportMessageReq;

/**
 * Actions the support screen requests; results come back through SupportView.
 */
public interface SupportPresenter {
    /**
     * Answers through onEnableImageUploadFunctionality or onDisableImageUploadFunctionality.
     */
    void getSupportImageFlag();

    void sendSupportMessage(LogSupportMessageReq logSupportMessageReq);

    /**
     * Called when the screen goes away: pending answers are dropped.
     */
    void onDestroy();
}
