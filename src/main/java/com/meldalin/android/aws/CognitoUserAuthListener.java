package com.meldalin.android.aws;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

/**
 * Result of a sign-in through AWSManger.getAuthentication. onFailure passes the Cognito exception
 * on unchanged.
 */
public interface CognitoUserAuthListener {
    void onSuccess(CognitoUserSession cognitoUserSession);

    void onFailure(Exception exception);
}
