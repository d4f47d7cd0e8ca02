/*
 * Operations the login presenter exposes: sign-in, fetching user details after authentication, and
 * backend user registration.
 */
package com.meldalin.android.ui.main.login;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;

public interface ActivityLoginPresenter {
    void login(String countryCode, String PhoneNumber, String password);
    void getUserData(String userID, CognitoUserSession cognitoUserSession);
    void userRegistration();

}
