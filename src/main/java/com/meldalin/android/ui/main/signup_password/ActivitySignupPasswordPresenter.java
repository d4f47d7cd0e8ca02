/*
 * The contract the sign-up screen calls to register a user from the details it has collected.
 */
package com.meldalin.android.ui.main.signup_password;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;

public interface ActivitySignupPasswordPresenter {

    void signup(String firstName, String middleName, String phoneNumber, String countryCode, String email, String password, String gender);
    void registerUserAPI(CognitoUser user);
}
