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
}
