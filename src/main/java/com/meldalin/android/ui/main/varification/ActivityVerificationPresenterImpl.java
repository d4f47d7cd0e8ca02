/*
 * Carries out the verification screen's requests against Cognito through the AWSManger singleton
 * and reports the results through ActivityVerificationView callbacks. resendCode asks for a new
 * code and treats an "already confirmed" error as a successful confirmation. confirmUser chains
 * four asynchronous steps, each started from the previous step's success: confirm the code, sign
 * in with the password held in Session, fetch the user's details, then call
 * UserRegisterController.registerUserAPI. A failure at any step ends the chain with
 * onUserConfirmFail.
 */
package com.meldalin.android.ui.main.varification;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.meldalin.android.api.Service;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.aws.CognitoUserAuthListener;
import com.meldalin.android.aws.CognitoUserDetailListener;
import com.meldalin.android.controller.UserRegisterController;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

public class ActivityVerificationPresenterImpl implements ActivityVerificationPresenter {

    private ActivityVerificationView verificationView;
    /**
     * Builds the dialogs and toasts and is passed to the AWS and register calls; the activity
     * passes itself.
     */
    private Context context;
    private Session session;
    private Service service;

    public ActivityVerificationPresenterImpl(ActivityVerificationView verificationView, Context context, Session session, Service service) {
        this.verificationView = verificationView;
        this.context = context;
        this.session = session;
        this.service = service;
    }

    @Override
    public void resendCode(String userId) {

        // The delivery details passed to onSuccess are not read, and the view shows its own fixed
        // message.
        AWSManger.instance().sendCode(userId, new VerificationHandler() {
            @Override
            public void onSuccess(CognitoUserCodeDeliveryDetails verificationCodeDeliveryMedium) {
                verificationView.onCodeSendSuccess();
            }

            @Override
            public void onFailure(Exception exception) {

                // An InvalidParameterException whose error message, without the service details
                // that getMessage adds, is "User is already confirmed." (case ignored) counts as a
                // successful confirmation. The user moves on instead of seeing an error.
                if (exception instanceof InvalidParameterException) {

                    if (((InvalidParameterException) exception).getErrorMessage().equalsIgnoreCase("User is already confirmed.")) {
                        verificationView.onUserConfirmSuccess();
                    } else {
                        sendFail(exception);
                    }

                } else {
                    sendFail(exception);
                }
            }

            // Reports the failure to the view first, then shows the service's error text. If the
            // exception is not an AmazonServiceException, the cast throws and the exception's
            // plain message is shown instead. The outer catch also covers a failure while showing
            // the first dialog, and the inner catch covers a failure in the fallback.
            private void sendFail(Exception exception) {
                verificationView.onCodeSendFail();
                try {
                    AmazonServiceException amazonServiceException = (AmazonServiceException) exception;
                    new AlertDailog(context).setStringMessage(amazonServiceException.getErrorMessage()).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        new AlertDailog(context).setStringMessage(exception.getMessage()).show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void confirmUser(String userID, String code) {

        // The arguments go in the order context, code, user ID, unlike this method's own parameter
        // order.
        AWSManger.instance().getConfirmSignUp(context, code, userID, new GenericHandler() {
            @Override
            public void onSuccess() {

                // The sign-in right after confirmation uses the password stored in Session, and a
                // failure here ends the chain before details are fetched.
                AWSManger.instance().getAuthentication(userID, session.getUserPassword(), new CognitoUserAuthListener() {
                    @Override
                    public void onSuccess(CognitoUserSession cognitoUserSession) {

                        // The register call runs only after the details arrive, so a failure here
                        // leaves the code confirmed without registerUserAPI ever being called.
                        AWSManger.instance().getUserDetail(context, userID, session, cognitoUserSession, new CognitoUserDetailListener() {
                            @Override
                            public void onSuccess() {

                                new UserRegisterController(context, session, service, new UserRegisterController.RegisterUserListener() {
                                    @Override
                                    public void onRegisterSuccess(boolean isSuccess) {
                                        // isSuccess is not read, so any onRegisterSuccess counts
                                        // as confirmed.
                                        verificationView.onUserConfirmSuccess();
                                    }

                                    @Override
                                    public void onRegisterFail() {
                                        verificationView.onUserConfirmFail();
                                    }
                                }).registerUserAPI();

                            }

                            @Override
                            public void onFailure() {
                                // No message is shown for this failure, and the view only clears
                                // progress.
                                verificationView.onUserConfirmFail();
                            }
                        });

                    }

                    @Override
                    public void onFailure(Exception exception) {
                        verificationView.onUserConfirmFail();
                        // Only a service error carries a message; any other, such as a network
                        // error, shows the connection error.
                        if (exception instanceof AmazonServiceException)
                            new AlertDailog(context).setStringMessage(((AmazonServiceException) exception).getErrorMessage()).show();
                        else
                            ToastUtil.endInternetError(context);
                    }
                });

            }

            @Override
            public void onFailure(Exception exception) {
                verificationView.onUserConfirmFail();
                try {
                    // Uses the same split as the sign-in failure: service errors show their
                    // message and others show the connection toast. If showing the dialog throws,
                    // the catch falls back to the exception's raw message.
                    if (exception instanceof AmazonServiceException) {
                        AmazonServiceException amazonServiceException = (AmazonServiceException) exception;
                        new AlertDailog(context).setStringMessage(amazonServiceException.getErrorMessage()).show();
                    } else {
                        ToastUtil.endInternetError(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new AlertDailog(context).setStringMessage(exception.getMessage()).show();
                }
            }
        });
    }
}
