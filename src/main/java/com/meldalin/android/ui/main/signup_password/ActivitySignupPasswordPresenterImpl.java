/*
 * Registers a user through AWSManger and passes the outcome back to the view. Success calls
 * onSignupSuccess. Failure first shows a message, then calls onSignupFail so the screen can
 * dismiss its progress: an AmazonServiceException's error text goes in a dialog, and any other
 * exception brings an internet-error toast.
 */
package com.meldalin.android.ui.main.signup_password;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.ToastUtil;

public class ActivitySignupPasswordPresenterImpl implements ActivitySignupPasswordPresenter {

    /**
     * This is the activity itself, needed because AlertDailog and ToastUtil are built on a
     * Context.
     */
    private Context context;
    private ActivitySignupPasswordView signupPasswordView;


    public ActivitySignupPasswordPresenterImpl(Context context, ActivitySignupPasswordView signupPasswordView) {
        this.context = context;
        this.signupPasswordView = signupPasswordView;
    }

    @Override
    public void signup(String firstName, String middleName, String phoneNumber, String countryCode, String email, String password, String gender) {
        // AWSManger.sigup takes countryCode after password, unlike this method's own parameter
        // order.
        AWSManger.instance().sigup(firstName, middleName, phoneNumber, email, password, countryCode, gender, new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser user, boolean signUpConfirmationState, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
                signupPasswordView.onSignupSuccess();
            }

            @Override
            public void onFailure(Exception exception) {
                // If building or showing the message throws, the catch falls back to a dialog with
                // the exception's localized message.
                try {
                    if (exception instanceof AmazonServiceException) {
                        AmazonServiceException amazonServiceException = (AmazonServiceException) exception;
                        new AlertDailog(context).setStringMessage(amazonServiceException.getErrorMessage()).show();
                    } else ToastUtil.endInternetError(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    new AlertDailog(context).setStringMessage(exception.getLocalizedMessage()).show();
                }
                // Reached after the try and after the catch, so the screen always gets its failure
                // callback once a message attempt has been made.
                signupPasswordView.onSignupFail();


            }
        });
    }

    @Override
    public void registerUserAPI(CognitoUser user) {
    }
}
