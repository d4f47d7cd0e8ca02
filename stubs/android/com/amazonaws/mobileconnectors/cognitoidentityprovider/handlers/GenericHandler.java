// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the callback of
// calls that return nothing. Called on the main thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
