/*
 * Performs sign-in against the user pool through AWSManger and turns each outcome into an
 * ActivityLoginView callback. login stores the country code and phone number in its fields and in
 * Session, then authenticates with an id built by removeUnrequireData. Success chains getUserData,
 * then userRegistration, then, for a new registration, checkUserRideRunning before reporting
 * success. Failures branch on exception type: an unconfirmed user is sent a code and taken to
 * verification, a user needing a reset enters the forgot-password flow, and other service errors
 * appear in an alert. resendCode relies on the countryCode and phoneNumber fields set by the
 * latest login call.
 */
package com.meldalin.android.ui.main.login;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.aws.CognitoUserAuthListener;
import com.meldalin.android.aws.CognitoUserDetailListener;
import com.meldalin.android.controller.CheckUserOpenJourney;
import com.meldalin.android.controller.UserRegisterController;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.varification.ActivityVerification;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

public class ActivityLoginPresenterImpl implements ActivityLoginPresenter{
    private Context context;
    private ActivityLoginView activityLoginView;
    private Session session;
    private Service service;
    /**
     * Read once in the constructor from Settings.Secure.ANDROID_ID and written to Session on each
     * login.
     */
    private String deviceId;

    /**
     * Kept from the last login call so resendCode can rebuild the same user id. Inside login, the
     * parameters of the same names shadow these fields.
     */
    String countryCode;
    String phoneNumber;

    public ActivityLoginPresenterImpl(Context context, ActivityLoginView activityLoginView, Session session, Service service) {
        this.context = context;
        this.activityLoginView = activityLoginView;
        this.session = session;
        this.service = service;
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void login(String countryCode, String phoneNumber, String password) {
        this.countryCode=countryCode;
        this.phoneNumber=phoneNumber;
        // Session stores the country code without "+", while the phone number is stored as
        // received.
        session.setUserSignupCoutryCode(countryCode.replace("+", ""));
        session.setUserSignupPhonenumber(phoneNumber);
        session.setUserDeviceID(deviceId);

        // The user id is country code plus phone, e.g. "+1" and "5550100" give "+15550100", which
        // removeUnrequireData reduces to "15550100".
        AWSManger.instance().getAuthentication(removeUnrequireData(countryCode+phoneNumber), password, new CognitoUserAuthListener() {
            @Override
            public void onSuccess(CognitoUserSession userSession) {
                // The password is saved only after authentication succeeds, or for an unconfirmed
                // user below, so a wrong-password attempt does not overwrite the stored one.
                session.setUserPassword(password);
                getUserData(removeUnrequireData(countryCode+phoneNumber), userSession);
            }

            @Override
            public void onFailure(Exception exception) {
                // The view hears of the failure first, which dismisses its progress, before any
                // follow-up flow starts.
                activityLoginView.onAuthenticationFailure();
                try {

                    // UserNotConfirmedException and PasswordResetRequiredException both extend
                    // AmazonServiceException, so they must be tested before the generic service
                    // branch or they would only produce an alert.
                    if (exception instanceof UserNotConfirmedException) {
                        session.setUserPassword(password);
                        resendCode();
                    } else if (exception instanceof PasswordResetRequiredException) {
                        forgotPassword(removeUnrequireData(countryCode+phoneNumber));
                    } else if (exception instanceof AmazonServiceException) {
                        AmazonServiceException amazonServiceException = ((AmazonServiceException) exception);
                        new AlertDailog(context).setStringMessage(amazonServiceException.getErrorMessage()).show();
                    } else {
                        // Any exception that is not a service exception is reported as a
                        // connectivity error.
                        ToastUtil.endInternetError(context);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // If handling the failure throws, the original exception's localized message
                    // is shown instead.
                    new AlertDailog(context).setStringMessage(exception.getLocalizedMessage()).show();
                }


            }
        });

    }

    /**
     * Starts the forgot-password flow for the given id. The reset-code step is handed to the view,
     * which opens the update-password screen.
     */
    public void forgotPassword(String userid) {

        AWSManger.instance().forgotPassword(userid, new ForgotPasswordHandler() {
            @Override
            public void onSuccess() {
                activityLoginView.onForgotPasswordSuccess();
            }

            @Override
            public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
                activityLoginView.onForgotPasswordResetCode();
            }

            @Override
            public void onFailure(Exception exception) {
                activityLoginView.onForgotfail();
                try {
                    if (exception instanceof AmazonServiceException) {
                        AmazonServiceException amazonServiceException = ((AmazonServiceException) exception);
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
    /**
     * Fetches the user's details with the session just obtained, passing Session to AWSManger.
     * Success moves on to backend registration, and failure reports authentication failure.
     */
    @Override
    public void getUserData(String userID, CognitoUserSession userSession) {
        AWSManger.instance()
                .getUserDetail(context, userID, session, userSession, new CognitoUserDetailListener() {
                    @Override
                    public void onSuccess() {

                        userRegistration();
                    }

                    @Override
                    public void onFailure() {

                        activityLoginView.onAuthenticationFailure();

                    }
                });
    }
    /**
     * Asks the backend, through CheckUserOpenJourney, about an open journey for this user. Login
     * completes through the fail callback.
     */
    private void checkUserRideRunning() {
        CheckUserOpenJourney checkUserOpenJourney = new CheckUserOpenJourney(context, session, service);
        checkUserOpenJourney.check(new CheckUserOpenJourney.CheckUserOpenJourneyListener() {
            @Override
            public void fail() {
                activityLoginView.onAuthenticationSuccess();
            }

            @Override
            public void rideRunning(UserOpenJourneyResp userOpenJourneyResp) {

            }
        }, true);
    }

    @Override
    public void userRegistration() {
        UserRegisterController userRegisterController = new UserRegisterController(context, session, service, new UserRegisterController.RegisterUserListener() {
            @Override
            public void onRegisterSuccess(boolean isUpdate) {
                if (isUpdate) {
                    activityLoginView.onAuthenticationSuccess();
                } else {
                    checkUserRideRunning();
                }
            }

            @Override
            public void onRegisterFail() {
                activityLoginView.onAuthenticationFailure();

            }
        });

        userRegisterController.registerUserAPI();
    }

    private String removeUnrequireData(String userId) {
        return userId.replace("@", "").replace(".", "").replace("+", "").toLowerCase();
    }

    /**
     * Sends a confirmation code for the unconfirmed user, then opens ActivityVerification with the
     * same id under "user_id".
     */
    public void resendCode() {

        AWSManger.instance().sendCode(removeUnrequireData(countryCode+ phoneNumber), new VerificationHandler() {
            @Override
            public void onSuccess(CognitoUserCodeDeliveryDetails verificationCodeDeliveryMedium) {
                // Whether the SMS retriever starts or fails, the same verification screen opens
                // with the same id; the failure is only logged.
                Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        activityLoginView.hideProgress();
                        Intent intent = new Intent(context, ActivityVerification.class);
                        intent.putExtra("user_id", removeUnrequireData(countryCode+ phoneNumber));
                        context.startActivity(intent);
                    }
                });

                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("SmsRetrieverClient", "onFailure");
                        activityLoginView.hideProgress();
                        Intent intent = new Intent(context, ActivityVerification.class);
                        intent.putExtra("user_id", removeUnrequireData(countryCode + phoneNumber));
                        context.startActivity(intent);

                    }
                });
            }

            @Override
            public void onFailure(Exception exception) {
                activityLoginView.hideProgress();
                try {
                    // A non-service exception makes this cast throw ClassCastException. That lands
                    // in the catch, which shows the localized message and also reports
                    // authentication failure.
                    AmazonServiceException amazonServiceException = ((AmazonServiceException) exception);
                    new AlertDailog(context).setStringMessage(amazonServiceException.getErrorMessage()).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    new AlertDailog(context).setStringMessage(exception.getLocalizedMessage()).show();
                    activityLoginView.onAuthenticationFailure();

                }
            }
        });
    }
}
