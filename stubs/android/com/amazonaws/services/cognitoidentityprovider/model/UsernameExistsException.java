// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): a sign-up for a name that is taken.
package com.amazonaws.services.cognitoidentityprovider.model;

public class UsernameExistsException extends AmazonCognitoIdentityProviderException {

    public UsernameExistsException(String message) {
        super(message);
    }
}
