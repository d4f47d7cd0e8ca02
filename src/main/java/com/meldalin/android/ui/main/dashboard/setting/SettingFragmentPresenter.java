/*
 * Contract for requesting a password change from the current password and the new one.
 */
package com.meldalin.android.ui.main.dashboard.setting;

public interface SettingFragmentPresenter {

    void changePassword(String currentPassword, String newPassword);
}
