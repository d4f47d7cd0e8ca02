/*
 * Deletes the user's account on the server and then signs the user out, reporting the outcome to
 * the profile view. deleteAccount sends the close-account request and, only on status 200, chains
 * into logoutUser. logoutUser signs out through AWSManger and, on success, wipes the stored
 * Session before telling the view. Every failure path calls onDeleteAccountonFailure and also
 * shows a message.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.profile;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.CloseAccountRes;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

public class ProfileFragmentPresenterImpl implements ProfileFragmentPresenter {
    private Service service;
    private Session session;
    private Context context;
    private ProfileFragmentView profileFragmentView;
    /**
     * Collects the subscription returned by the close-account request.
     */
    private CompositeDisposable compositeDisposable;

    public ProfileFragmentPresenterImpl(Context context, Service service, Session session, ProfileFragmentView profileFragmentView) {
        this.service = service;
        this.session = session;
        this.context = context;
        this.profileFragmentView = profileFragmentView;
        compositeDisposable = new CompositeDisposable();
    }


    @Override
    public void deleteAccount() {
        compositeDisposable.add(service.getCloseUserAccount(new ResponseListener<CloseAccountRes>() {
            @Override
            public void onSuccess(int statusCode, String error, CloseAccountRes response) {
                // Only status 200 counts as success. Any other status ends the flow, shows the
                // server's error text as a toast and leaves the user signed in.
                if (statusCode == 200) {
                    logoutUser();
                } else {
                    profileFragmentView.onDeleteAccountonFailure();
                    ToastUtil.message(context, error);
                }
            }
        }));
    }

    @Override
    public void logoutUser() {
        AWSManger.instance().signOut(session, new GenericHandler() {
            @Override
            public void onSuccess() {
                // The session is wiped before the view is told, and the first-launch flag is then
                // written as false, so that after clearing the session still records that the
                // first launch has passed.
                session.clear();
                session.setFirstTimeLaunch(false);
                profileFragmentView.onDeleteAccountSuccess();
            }

            @Override
            public void onFailure(Exception exception) {
                profileFragmentView.onDeleteAccountonFailure();
                try {
                    // An exception that is not an AmazonServiceException fails this cast; the
                    // catch then logs it and shows a generic endpoint error toast in place of the
                    // service's message.
                    AmazonServiceException e = (AmazonServiceException) exception;
                    new AlertDailog(context).setStringMessage(e.getErrorMessage()).show();
                } catch (Exception ex) {
                    // Not an exception that we expected, inform the user
                    ex.printStackTrace();
                    ToastUtil.endpointError(context);
                }
            }
        });
    }
}
