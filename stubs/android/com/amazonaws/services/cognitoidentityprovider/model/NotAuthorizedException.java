// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): a wrong password or a user that is not signed in.
package com.amazonaws.services.cognitoidentityprovider.model;

public class NotAuthorizedException extends AmazonCognitoIdentityProviderException {

    public NotAuthorizedException(String message) {
        super(message);
    }
}
