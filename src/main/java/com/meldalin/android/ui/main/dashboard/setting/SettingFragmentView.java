/*
 * Result callbacks for a password change: success, or failure carrying its exception.
 */
package com.meldalin.android.ui.main.dashboard.setting;

public interface SettingFragmentView {

    void onSuccess();

    void onFailure(Exception exception);
}
