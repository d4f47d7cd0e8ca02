/*
 * Contract for starting a password reset with a user name, a new password and a code.
 */
package com.meldalin.android.ui.main.updatepassword;

public interface ActivityUpdatePasswordPresenter {
    public void updatePassword(String userName, String password, String passwordResetCode);
}
