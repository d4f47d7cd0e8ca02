// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the tokens of a
// signed-in user.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;

public class CognitoUserSession {
    private final CognitoAccessToken accessToken;

    public CognitoUserSession(CognitoAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public CognitoAccessToken getAccessToken() {
        return accessToken;
    }
}
