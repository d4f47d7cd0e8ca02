/*
 * Callbacks that deliver a verification result to the screen, each carrying the message to show.
 */
package com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet;

public interface FragmentPrivateFleetView {

    void onVarifyCodeSuccess(String message);

    void onVarifyCodeFail(String message);
}
