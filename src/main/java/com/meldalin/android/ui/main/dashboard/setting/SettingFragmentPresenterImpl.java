/*
 * Sends a password change through the AWSManger singleton for the user id held in Session and
 * relays the result to the view, storing the new password only on success.
 */
package com.meldalin.android.ui.main.dashboard.setting;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.utils.sharedpreferences.Session;

public class SettingFragmentPresenterImpl implements SettingFragmentPresenter {
    Session session;
    Context context;
    SettingFragmentView fragmentView;

    public SettingFragmentPresenterImpl(Session session, Context context, SettingFragmentView fragmentView) {
        this.session = session;
        this.context = context;
        this.fragmentView = fragmentView;
    }

    @Override
    public void changePassword(String currentPassword, String newUserPassword) {
        AWSManger.instance().changePassword(session.getUserID(), currentPassword, newUserPassword, new GenericHandler() {
            @Override
            public void onSuccess() {
                // The stored password changes only after the server accepts the new one, and
                // before the view is told, so the view's onSuccess already sees the new value in
                // Session.
                session.setUserPassword(newUserPassword);
                fragmentView.onSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is passed on unchanged, and the fragment decides how to word it.
                fragmentView.onFailure(e);
            }
        });
    }
}
