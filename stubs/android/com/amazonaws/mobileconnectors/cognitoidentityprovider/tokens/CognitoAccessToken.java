// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the access token of
// a session, a JWT whose payload names the user ("username") and its expiry ("exp").
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

public class CognitoAccessToken {
    private final String jwtToken;

    public CognitoAccessToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getJWTToken() {
        return jwtToken;
    }
}
