/*
 * Presenter contract for account deletion and sign-out on the profile screen.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.profile;

public interface ProfileFragmentPresenter {

    void deleteAccount();

    void logoutUser();

}
