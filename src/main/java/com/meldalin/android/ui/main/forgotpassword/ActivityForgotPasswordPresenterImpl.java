/*
 * Sends the forgot-password request to the AWS helper and maps its handler callbacks onto the
 * view: success, a reset code being issued, or failure. On failure it also shows the error itself,
 * using the service's message for service errors and a network toast for anything else.
 */
package com.meldalin.android.ui.main.forgotpassword;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.ToastUtil;

public class ActivityForgotPasswordPresenterImpl implements ActivityForgotPasswordPresenter {
    /**
     * Context used for the error dialog and toast shown on failure.
     */
    Context context;
    ActivityForgotPasswordView activityForgotPasswordView;

    public ActivityForgotPasswordPresenterImpl(Context context, ActivityForgotPasswordView activityForgotPasswordView) {
        this.context = context;
        this.activityForgotPasswordView = activityForgotPasswordView;
    }

    @Override
    public void forgotPassword(String userID) {
        AWSManger.instance().forgotPassword(userID, new ForgotPasswordHandler() {
            @Override
            public void onSuccess() {
                activityForgotPasswordView.onForgotPasswordSuccess();
            }

            @Override
            public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
                // The continuation is neither kept nor used here; the view is only told that a
                // code was issued.
                activityForgotPasswordView.onForgotPasswordResetCode();
            }

            @Override
            public void onFailure(Exception e) {
                // The view is told first, so its progress is dismissed before any message appears.
                activityForgotPasswordView.onForgotfail();
                // If showing the message throws, the original exception's message is shown in a
                // dialog instead.
                try {
                    // Service errors carry a server message that is shown as is; any other failure
                    // is shown as a connectivity error.
                    if (e instanceof AmazonServiceException) {
                        AmazonServiceException awsException = (AmazonServiceException) e;
                        new AlertDailog(context).setStringMessage(awsException.getErrorMessage()).show();
                    } else {
                        ToastUtil.endInternetError(context);
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                    new AlertDailog(context).setStringMessage(e.getMessage()).show();
                }
            }
        });

    }
}
