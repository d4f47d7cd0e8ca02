/*
 * Callbacks the name screen implements to report an update's success or failure.
 */
package com.meldalin.android.ui.main.signup_name;

public interface ActivitySignupNameView {
    void OnUpdateSuccess();
    void OnUpdateFail();
}
