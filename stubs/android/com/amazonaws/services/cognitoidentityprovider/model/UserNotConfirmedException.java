// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the user signed up but has not confirmed the SMS code yet.
package com.amazonaws.services.cognitoidentityprovider.model;

public class UserNotConfirmedException extends AmazonCognitoIdentityProviderException {

    public UserNotConfirmedException(String message) {
        super(message);
    }
}
