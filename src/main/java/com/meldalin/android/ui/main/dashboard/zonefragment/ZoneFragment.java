/*
 * Shows a map screen that, once the nested map fragment delivers its map asynchronously, hands the
 * map to the presenter base and then asks to move to the device location through a permission
 * check. The map request is registered in setListener, which relies on viewCreatedView having
 * already found the map fragment; if it found none, no map is ever requested. The host context
 * must implement the interaction listener, and preparing the options menu hides search and sets
 * the toolbar title.
 */
package com.meldalin.android.ui.main.dashboard.zonefragment;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.OnFragmentInteractionListener;

public class ZoneFragment extends ZoneFragmentPresenter {

    private OnFragmentInteractionListener listener;
    private GoogleMap map;
    SupportMapFragment mapFragment;

    public static ZoneFragment newInstance() {
        return new ZoneFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // Options menu handling must be enabled here or onPrepareOptionsMenu is not called for
        // this fragment.
        setHasOptionsMenu(true);
        return R.layout.fragment_zone;
    }

    @Override
    protected void initControl() {
    }

    @Override
    protected void viewCreatedView(View view) {
        // The map fragment is nested in this fragment's layout, so the child fragment manager is
        // searched; the result is null if the layout holds no such fragment.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
    }

    @Override
    protected void setListener() {
        // With no map fragment found, no map is requested and loadMap never runs.
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    loadMap(googleMap);
                }
            });
        }
    }

    @Override
    public void clickRefreshMap() {

    }

    /**
     * The map is passed to the presenter through setMap before the location move is requested,
     * because clickMoveLocation throws while the presenter's map is still null; a null map shows
     * an error dialog instead.
     */
    protected void loadMap(GoogleMap googleMap) {
        map = googleMap;
        if (map != null) {
            setMap(map);
            ZoneFragmentPresenterPermissionsDispatcher.clickMoveLocationWithPermissionCheck(this);
        } else {
            new AlertDailog(getContext()).setStringMessage(getString(R.string.error_map_was_null)).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener interface.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search item is looked up first because the menu may not contain it, and it is hidden
        // only when present.
        if (menu != null && menu.findItem(R.id.action_search) != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.zones));
    }
}
