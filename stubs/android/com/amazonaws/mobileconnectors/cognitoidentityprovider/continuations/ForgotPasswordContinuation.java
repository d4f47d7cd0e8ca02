// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): handed to
// ForgotPasswordHandler.getResetCode once the reset code is sent. The app completes the reset with
// CognitoUser.confirmPasswordInBackground, so it carries nothing.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class ForgotPasswordContinuation {
}
