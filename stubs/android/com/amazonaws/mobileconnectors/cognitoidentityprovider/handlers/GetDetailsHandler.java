// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the callback of a
// request for the user's attributes. Called on the main thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;

public interface GetDetailsHandler {
    void onSuccess(CognitoUserDetails cognitoUserDetails);

    void onFailure(Exception exception);
}
