// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the callback of the
// forgot-password flow. getResetCode is called once the code is sent, onSuccess once the new
// password is set. Called on the main thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;

public interface ForgotPasswordHandler {
    void onSuccess();

    void getResetCode(ForgotPasswordContinuation continuation);

    void onFailure(Exception exception);
}
