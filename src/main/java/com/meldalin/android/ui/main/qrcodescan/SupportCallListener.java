/*
 * A support dialog listener. Its positive button opens the phone dialer through HelperUtil with
 * the fixed number string in positive(), and its negative button does nothing.
 */
package com.meldalin.android.ui.main.qrcodescan;

import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.utils.HelperUtil;

class SupportCallListener implements DoubleButtonDialog.OnClickListener {
    private final QrCodeActivity qrCodeActivity;

    SupportCallListener(QrCodeActivity qrCodeActivity) {
        this.qrCodeActivity = qrCodeActivity;
    }

    @Override
    public void positive() {
        HelperUtil.openPhoneDialer(qrCodeActivity, "0000");
    }

    @Override
    public void negative() {

    }
}
