/*
 * Callbacks the profile presenter uses to report account deletion results.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.profile;

public interface ProfileFragmentView {
    void onDeleteAccountSuccess();

    void onDeleteAccountonFailure();

    void deleteAccount();
}
