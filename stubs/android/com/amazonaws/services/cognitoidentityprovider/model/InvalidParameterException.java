// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): a request the user's state does not allow.
package com.amazonaws.services.cognitoidentityprovider.model;

public class InvalidParameterException extends AmazonCognitoIdentityProviderException {

    public InvalidParameterException(String message) {
        super(message);
    }
}
