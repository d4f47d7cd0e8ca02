// Stand-in for the Cognito user-pool SDK (aws-android-sdk-cognitoidentityprovider): the base of
// the errors the stand-in user pool reports.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class AmazonCognitoIdentityProviderException extends AmazonServiceException {

    public AmazonCognitoIdentityProviderException(String message) {
        super(message);
        setServiceName("AmazonCognitoIdentityProvider");
        setErrorCode(getClass().getSimpleName());
        setStatusCode(400);
    }

    /**
     * The plain error message, without the service details that AmazonServiceException appends,
     * as the screens show it in their alerts.
     */
    @Override
    public String getMessage() {
        return getErrorMessage();
    }
}
