// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): a wrong SMS code.
package com.amazonaws.services.cognitoidentityprovider.model;

public class CodeMismatchException extends AmazonCognitoIdentityProviderException {

    public CodeMismatchException(String message) {
        super(message);
    }
}
