package com.meldalin.android.aws;

/**
 * Result of AWSManger.getUserDetail; on success the user's attributes are in Session.
 */
public interface CognitoUserDetailListener {
    void onSuccess();

    void onFailure();
}
