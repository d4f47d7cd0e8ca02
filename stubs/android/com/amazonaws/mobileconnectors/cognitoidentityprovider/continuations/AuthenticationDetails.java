// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the user name and
// password of a sign-in.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class AuthenticationDetails {
    final String userId;
    final String password;

    public AuthenticationDetails(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
