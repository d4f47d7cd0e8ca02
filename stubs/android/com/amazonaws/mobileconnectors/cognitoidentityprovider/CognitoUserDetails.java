// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): what
// CognitoUser.getDetailsInBackground delivers.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserDetails {
    private final CognitoUserAttributes attributes;

    public CognitoUserDetails(CognitoUserAttributes attributes) {
        this.attributes = attributes;
    }

    public CognitoUserAttributes getAttributes() {
        return attributes;
    }
}
