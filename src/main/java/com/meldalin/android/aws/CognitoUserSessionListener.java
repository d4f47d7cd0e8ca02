package com.meldalin.android.aws;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

/**
 * Result of AWSManger.getSession, the restore of the stored sign-in at launch.
 */
public interface CognitoUserSessionListener {
    void onSuccess(CognitoUserSession cognitoUserSession);

    void onFailure();
}
