/*
 * Results of a password reset that the presenter reports to the screen.
 */
package com.meldalin.android.ui.main.updatepassword;

public interface ActivityUpdatePasswordView {
    public void onUpdatePasswordSuccess();
    public void onUpdatePasswordFailure();
    public void onUpdatePasswordResetCode();

}
