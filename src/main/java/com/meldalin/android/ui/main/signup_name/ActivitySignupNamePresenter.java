/*
 * Contract for updating signup details from a middle name, name and first name.
 */
package com.meldalin.android.ui.main.signup_name;

public interface ActivitySignupNamePresenter {
    void updateUserDetails(String middleName,String name,String firstName);
}
