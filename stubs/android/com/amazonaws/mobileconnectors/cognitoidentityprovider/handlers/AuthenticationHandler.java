// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the callback of a
// sign-in. Without a stored sign-in, getAuthenticationDetails asks for the password, which the
// continuation takes. Called on the main thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;

public interface AuthenticationHandler {
    void onSuccess(CognitoUserSession userSession);

    void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId);

    void onFailure(Exception exception);
}
