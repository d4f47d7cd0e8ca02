// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): no user with that name.
package com.amazonaws.services.cognitoidentityprovider.model;

public class UserNotFoundException extends AmazonCognitoIdentityProviderException {

    public UserNotFoundException(String message) {
        super(message);
    }
}
