/*
 * Completes a forgotten-password reset through AWSManger and forwards the result to
 * ActivityUpdatePasswordView. The handler passed to update maps each callback to one view method.
 * On failure it also shows an error itself, using the context given at construction.
 */
package com.meldalin.android.ui.main.updatepassword;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.ToastUtil;

public class ActivityUpdatePasswordPresenterImpl implements ActivityUpdatePasswordPresenter{

    private Context context;
    private ActivityUpdatePasswordView updatePasswordView;

    public ActivityUpdatePasswordPresenterImpl(ActivityUpdatePasswordView updatePasswordView, Context context) {
        this.updatePasswordView = updatePasswordView;
        this.context = context;
    }
    @Override
    public void updatePassword(String userName, String password, String passwordResetCode) {
        // The argument order differs from this method's own order: the reset code comes before the
        // new password.
        AWSManger.instance().update(userName, passwordResetCode, password, new ForgotPasswordHandler() {
            @Override
            public void onSuccess() {
                updatePasswordView.onUpdatePasswordSuccess();

            }

            @Override
            public void getResetCode(ForgotPasswordContinuation continuation) {
                updatePasswordView.onUpdatePasswordResetCode();

            }

            @Override
            public void onFailure(Exception exception) {
                // The view is told first so it can close its progress indicator before any dialog
                // appears.
                updatePasswordView.onUpdatePasswordFailure();
                try {
                    // A service error shows the service's own error message in a dialog; any other
                    // exception is reported as a network error toast.
                    if (exception instanceof AmazonServiceException) {
                        AmazonServiceException error = (AmazonServiceException) exception;
                        new AlertDailog(context)
                                .setStringMessage(error.getErrorMessage())
                                .show();
                    } else {
                        ToastUtil.endInternetError(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new AlertDailog(context)
                            .setStringMessage(exception.getMessage())
                            .show();
                }
            }
        });

    }

}
