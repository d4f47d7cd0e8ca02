/*
 * Declares the zone screen actions shared by its presenter and fragment, including setMap, which
 * supplies the map used when moving to the location.
 */
package com.meldalin.android.ui.main.dashboard.zonefragment;

import com.google.android.gms.maps.GoogleMap;

public interface ZoneFragmentView {
    void clickRefreshMap();

    void clickUnlock();

    void clickMoveLocation();

    void setMap(GoogleMap _map);


}
