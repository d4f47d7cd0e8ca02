/*
 * Interface with no methods; ActivitySignup holds its presenter through this type.
 */
package com.meldalin.android.ui.main.signup;

public interface ActivitySignupPresenter {
}
