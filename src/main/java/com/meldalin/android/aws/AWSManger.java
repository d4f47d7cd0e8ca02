/*
 * Wraps one Cognito user pool for sign-up, confirmation, sign-in, session restore, profile reads,
 * password reset and change, and sign-out. Every id-based call first turns the given id into the
 * pool user name through userName. That way one person maps to one pool user whatever punctuation
 * the caller passes. A successful sign-in or session restore writes the access token into the
 * shared Session, and getUserDetail copies profile attributes there too.
 */
package com.meldalin.android.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.regions.Regions;
import com.meldalin.android.api.response.EnvironmentData;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.Locale;
import java.util.Map;

/**
 * All Cognito user-pool calls of the app. Built once by create when the environment data has
 * arrived, then fetched with instance(). Handlers and listeners are called on the main thread.
 */
public class AWSManger {
    /**
     * sigup writes these attribute keys and getUserDetail reads them back. The custom: prefix
     * marks a pool-defined attribute, and both sides must use the same key for a value to
     * round-trip.
     */
    private static final String FIRST_NAME = "given_name";
    private static final String LAST_NAME = "family_name";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone_number";
    private static final String COUNTRY_CODE = "custom:country_code";
    private static final String GENDER = "gender";

    /**
     * Null until create runs; each create call replaces it with a pool built from the current
     * environment data.
     */
    private static AWSManger awsManger;

    private final CognitoUserPool userPool;
    private final Session session;

    private AWSManger(Context context, Session session) {
        this.session = session;
        // getEnvironmentData must already hold the pool id, client id, secret and region. The pool
        // is fixed for this instance's life, so a later environment change needs another create.
        EnvironmentData data = session.getEnvironmentData();
        userPool = new CognitoUserPool(context, data.getUserPoolId(), data.getClientId(), data.getClientSecret(),
                Regions.fromName(data.getCognitoRegion()));
    }

    public static void create(Context context, Session session) {
        awsManger = new AWSManger(context, session);
    }

    /**
     * Returns null before the first create, so any call made on the result then throws
     * NullPointerException.
     */
    public static AWSManger instance() {
        return awsManger;
    }

    /**
     * The pool's user name: country code and phone number with "+", "@", "." and blanks removed,
     * lower-cased, so the forms that sign-up, login, verification and reset pass name one user.
     */
    private static String userName(String userId) {
        // Example: "+44 12.34" and "44@1234" both become "441234"; a null id passes through as
        // null.
        return userId == null ? null : userId.replaceAll("[+@.\\s]", "").toLowerCase(Locale.ROOT);
    }

    /** Restores the sign-in kept on the device and refreshes the access token in Session. */
    public void getSession(Context context, Session session, CognitoUserSessionListener listener) {
        // getCurrentUser picks the last user signed in on this device from the tokens the SDK
        // stores. With valid or refreshable tokens, onSuccess runs without a password.
        userPool.getCurrentUser().getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession) {
                // The token is stored before the listener is notified, so the listener can read it
                // from Session at once.
                session.setUserAcceessToken(userSession.getAccessToken().getJWTToken());
                listener.onSuccess(userSession);
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
                // Reaching this callback means there is no usable stored session. The continuation
                // is left unanswered and the restore is reported as failed.
                listener.onFailure();
            }

            @Override
            public void onFailure(Exception exception) {
                listener.onFailure();
            }
        });
    }

    /** Signs in; the access token and the user id go into Session. */
    public void getAuthentication(String userId, String password, CognitoUserAuthListener listener) {
        String user = userName(userId);
        userPool.getUser(user).getSessionInBackground(new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession userSession) {
                session.setUserAcceessToken(userSession.getAccessToken().getJWTToken());
                session.setUserID(user);
                listener.onSuccess(userSession);
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
                // The SDK asks for credentials when no cached session exists. The password from
                // the outer call is supplied with the user id the SDK passes, then continueTask
                // resumes the sign-in.
                authenticationContinuation.setAuthenticationDetails(new AuthenticationDetails(userId, password));
                authenticationContinuation.continueTask();
            }

            @Override
            public void onFailure(Exception exception) {
                // Any sign-in error, such as a wrong password, reaches the listener as the
                // exception the SDK raised.
                listener.onFailure(exception);
            }
        });
    }

    /** Copies the user's attributes into Session (the last name is kept as the middle name). */
    public void getUserDetail(Context context, String userId, Session session, CognitoUserSession userSession, CognitoUserDetailListener listener) {
        userPool.getUser(userName(userId)).getDetailsInBackground(new GetDetailsHandler() {
            @Override
            public void onSuccess(CognitoUserDetails cognitoUserDetails) {
                Map<String, String> attributes = cognitoUserDetails.getAttributes().getAttributes();
                String countryCode = attributes.get(COUNTRY_CODE);
                session.setUserSignupFirstName(attributes.get(FIRST_NAME));
                // This matches sigup, which writes its middleName argument under LAST_NAME, so the
                // value round-trips to the same Session slot.
                session.setUserSignupMiddleName(attributes.get(LAST_NAME));
                session.setUserSignupEmail(attributes.get(EMAIL));
                session.setUserSignupCoutryCode(countryCode);
                // PHONE holds "+" plus the country code plus the number, as sigup wrote it.
                // Cutting country-code length plus one drops both: "+441234" with code "44" gives
                // substring(3) = "1234".
                session.setUserSignupPhonenumber(attributes.get(PHONE).substring(countryCode.length() + 1));
                session.setUserSignupGender(attributes.get(GENDER));
                listener.onSuccess();
            }

            @Override
            public void onFailure(Exception exception) {
                listener.onFailure();
            }
        });
    }

    /**
     * Creates the pool user under userName(countryCode + phoneNumber): "44" + "1234" gives
     * "441234", the form every later id must normalise to. The result comes back through handler.
     */
    public void sigup(String firstName, String middleName, String phoneNumber, String email, String password,
                      String countryCode, String gender, SignUpHandler handler) {
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute(FIRST_NAME, firstName);
        attributes.addAttribute(LAST_NAME, middleName);
        attributes.addAttribute(EMAIL, email);
        // Cognito expects a leading "+" and the country code in phone numbers, so the stored value
        // looks like "+441234"; getUserDetail relies on this exact layout to split it again.
        attributes.addAttribute(PHONE, "+" + countryCode + phoneNumber);
        attributes.addAttribute(COUNTRY_CODE, countryCode);
        attributes.addAttribute(GENDER, gender);
        // null is the validation-data map, so none is sent.
        userPool.signUpInBackground(userName(countryCode + phoneNumber), password, attributes, null, handler);
    }

    public void getConfirmSignUp(Context context, String code, String userId, GenericHandler handler) {
        // false leaves alias creation unforced, so confirmation fails rather than moving an email
        // or phone alias that already belongs to another user.
        userPool.getUser(userName(userId)).confirmSignUpInBackground(code, false, handler);
    }

    /** Sends the sign-up confirmation code again. */
    public void sendCode(String userId, VerificationHandler handler) {
        userPool.getUser(userName(userId)).resendConfirmationCodeInBackground(handler);
    }

    /**
     * Starts a password reset. The handler's getResetCode callback receives the continuation, and
     * update completes the reset with the code that was sent.
     */
    public void forgotPassword(String userId, ForgotPasswordHandler handler) {
        userPool.getUser(userName(userId)).forgotPasswordInBackground(handler);
    }

    /** Completes a forgot-password flow with the code that forgotPassword sent. */
    public void update(String userId, String code, String password, ForgotPasswordHandler handler) {
        userPool.getUser(userName(userId)).confirmPasswordInBackground(code, password, handler);
    }

    public void changePassword(String userId, String oldPassword, String newPassword, GenericHandler handler) {
        userPool.getUser(userName(userId)).changePasswordInBackground(oldPassword, newPassword, handler);
    }

    /** Ends the sign-in kept on the device; the callers clear Session on success. */
    public void signOut(Session session, GenericHandler handler) {
        // Uses getCurrentUser, not the id-based lookup, so it acts on whoever last signed in on
        // this device. Global sign-out revokes that user's tokens on every device, not only here.
        userPool.getCurrentUser().globalSignOutInBackground(handler);
    }
}
