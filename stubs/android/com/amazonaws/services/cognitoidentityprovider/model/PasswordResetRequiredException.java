// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the user must reset the password before signing in.
package com.amazonaws.services.cognitoidentityprovider.model;

public class PasswordResetRequiredException extends AmazonCognitoIdentityProviderException {

    public PasswordResetRequiredException(String message) {
        super(message);
    }
}
