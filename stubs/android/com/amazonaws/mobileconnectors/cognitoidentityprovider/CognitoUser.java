// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): one user of
// the stand-in CognitoUserPool, whose accounts are kept on the device. Each call works on the main
// thread after the caller returns and answers through its handler there.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

public class CognitoUser {
    private static final String NOT_FOUND = "User does not exist.";
    private static final String WRONG_PASSWORD = "Incorrect username or password.";
    private static final String WRONG_CODE = "Invalid verification code provided, please try again.";

    private final CognitoUserPool pool;
    private final String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    /**
     * A fresh session while the user is signed in on this device; otherwise the handler is asked
     * for the password (getAuthenticationDetails).
     */
    public void getSessionInBackground(AuthenticationHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account != null && account.signedIn) {
                handler.onSuccess(pool.newSession(userId));
            } else {
                handler.getAuthenticationDetails(new AuthenticationContinuation(this, handler), userId);
            }
        });
    }

    /** Signs in with the password; called by AuthenticationContinuation.continueTask. */
    public void authenticateInBackground(String password, AuthenticationHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account == null) {
                handler.onFailure(new UserNotFoundException(NOT_FOUND));
            } else if (account.resetRequired) {
                handler.onFailure(new PasswordResetRequiredException("Password reset required for the user"));
            } else if (!account.password.equals(password)) {
                handler.onFailure(new NotAuthorizedException(WRONG_PASSWORD));
            } else if (!account.confirmed) {
                handler.onFailure(new UserNotConfirmedException("User is not confirmed."));
            } else {
                account.signedIn = true;
                pool.save(userId, account);
                pool.setLastUser(userId);
                handler.onSuccess(pool.newSession(userId));
            }
        });
    }

    /**
     * forcedAliasCreation is ignored in this stub; in the Cognito SDK it is sent with the
     * confirmation and decides whether an alias held by another account is moved to this one or
     * the call fails.
     */
    public void confirmSignUpInBackground(String confirmationCode, boolean forcedAliasCreation, GenericHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account == null) {
                handler.onFailure(new UserNotFoundException(NOT_FOUND));
            } else if (account.confirmed) {
                handler.onFailure(new NotAuthorizedException("User cannot be confirmed. Current status is CONFIRMED"));
            } else if (account.code == null || !account.code.equals(confirmationCode)) {
                handler.onFailure(new CodeMismatchException(WRONG_CODE));
            } else {
                account.confirmed = true;
                account.code = null;
                pool.save(userId, account);
                handler.onSuccess();
            }
        });
    }

    public void resendConfirmationCodeInBackground(VerificationHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account == null) {
                handler.onFailure(new UserNotFoundException(NOT_FOUND));
            } else if (account.confirmed) {
                handler.onFailure(new InvalidParameterException("User is already confirmed."));
            } else {
                CognitoUserCodeDeliveryDetails details = pool.sendCode(account);
                pool.save(userId, account);
                handler.onSuccess(details);
            }
        });
    }

    public void forgotPasswordInBackground(ForgotPasswordHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account == null) {
                handler.onFailure(new UserNotFoundException(NOT_FOUND));
            } else if (!account.confirmed) {
                handler.onFailure(new InvalidParameterException("Cannot reset password for the user as there is no registered/verified email or phone_number"));
            } else {
                pool.sendCode(account);
                pool.save(userId, account);
                handler.getResetCode(new ForgotPasswordContinuation());
            }
        });
    }

    /** Sets the new password when the code matches the one sent by forgotPasswordInBackground. */
    public void confirmPasswordInBackground(String verificationCode, String newPassword, ForgotPasswordHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account == null) {
                handler.onFailure(new UserNotFoundException(NOT_FOUND));
            } else if (account.code == null || !account.code.equals(verificationCode)) {
                handler.onFailure(new CodeMismatchException(WRONG_CODE));
            } else {
                account.password = newPassword;
                account.code = null;
                account.signedIn = false;
                account.resetRequired = false;
                pool.save(userId, account);
                handler.onSuccess();
            }
        });
    }

    public void changePasswordInBackground(String oldUserPassword, String newUserPassword, GenericHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account == null) {
                handler.onFailure(new UserNotFoundException(NOT_FOUND));
            } else if (!account.signedIn) {
                handler.onFailure(new NotAuthorizedException("Access Token has been revoked"));
            } else if (!account.password.equals(oldUserPassword)) {
                handler.onFailure(new NotAuthorizedException(WRONG_PASSWORD));
            } else {
                account.password = newUserPassword;
                pool.save(userId, account);
                handler.onSuccess();
            }
        });
    }

    public void getDetailsInBackground(GetDetailsHandler handler) {
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account == null) {
                handler.onFailure(new UserNotFoundException(NOT_FOUND));
                return;
            }
            CognitoUserAttributes attributes = new CognitoUserAttributes();
            for (String name : account.attributes.keySet()) {
                attributes.addAttribute(name, account.attributes.get(name));
            }
            handler.onSuccess(new CognitoUserDetails(attributes));
        });
    }

    /** Ends the sign-in of this user on the device; succeeds when nobody is signed in. */
    public void globalSignOutInBackground(GenericHandler handler) {
        // This stub only clears this device's flag and last user, with no service call; the
        // Cognito SDK's global sign-out asks the service to revoke the user's tokens on every
        // device and fails without a valid session.
        pool.post(() -> {
            CognitoUserPool.Account account = pool.account(userId);
            if (account != null) {
                account.signedIn = false;
                pool.save(userId, account);
            }
            if (userId != null && userId.equals(pool.lastUser())) {
                pool.setLastUser(null);
            }
            handler.onSuccess();
        });
    }
}
