/*
 * Contract the fragment uses to submit an entered membership code for verification.
 */
package com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet;

public interface FragmentPrivateFleetPresenter {

    void varifyCode(String code);

}
