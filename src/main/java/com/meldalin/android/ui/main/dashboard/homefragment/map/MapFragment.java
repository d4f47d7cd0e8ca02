/*
 * Shows bikes, parking spots, geofences and service boundaries on a Google map, and lets the rider
 * select a bike marker, then reserve it or cancel the reservation. setFragmentLayout reads the
 * hide-unlock argument, initControl injects dependencies and builds the presenter and location
 * provider, viewCreatedView requests the map, and setListener restores any existing reservation.
 * Once the map arrives, loadMap clicks the location card, and that path wires the camera and
 * marker listeners. Camera idle asks the presenter for map data, which comes back through the
 * MapFragmentView callbacks. Reservation state lives in isBikeReserve, reservationData, imei and
 * reserverMarker, and a Handler-driven runnable ticks the countdown.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.IPLocation;
import com.meldalin.android.api.response.ParkingLocation;
import com.meldalin.android.api.response.ReservationData;
import com.meldalin.android.api.response.ServiceBoundry;
import com.meldalin.android.api.response.geoLocation.GeoLocation;
import com.meldalin.android.api.response.reservebike.ReserveBikeRes;
import com.meldalin.android.controller.CheckMyReservations;
import com.meldalin.android.controller.NewContinuousLocationProvider;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.ui.main.dashboard.OnFragmentInteractionListener;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permissions-dispatcher annotation generates MapFragmentPermissionsDispatcher, whose
 * WithPermissionCheck methods are called below and whose result handler onRequestPermissionsResult
 * feeds.
 */
@RuntimePermissions
public class MapFragment extends BaseFragment implements MapFragmentView, GoogleMap.OnMarkerClickListener {

    /**
     * Null until initControl runs the component injection.
     */
    @Inject
    Service service;
    @Inject
    Session session;
    /**
     * The child map fragment from the layout, looked up in viewCreatedView.
     */
    SupportMapFragment mapFragment;

    /**
     * Every map data request goes through the presenter, and the results come back through the
     * view callbacks of this class.
     */
    private MapFragmentPresenter mapFragmentPresenter;
    /**
     * Set only when the host context implements the interface, and cleared again on detach.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Stays null until onMapReady hands the map to loadMap; clickMoveLocation and createMarker use
     * it without a null check.
     */
    private GoogleMap map;
    /**
     * onMarkerClick clears both and then sets at most one. While either is set, camera idle does
     * not reload map data.
     */
    private Marker selectedBikeMarker, selectedParkingMarker;
    /**
     * different holds the remaining milliseconds during a tick; reservationEndTime is an absolute
     * epoch time in milliseconds.
     */
    long different, reservationEndTime, hours, minutes, seconds;
    DoubleButtonDialog doubleButtonDialog;
    /**
     * Marker of the reserved bike; onRemoveReserveBike takes it off the map.
     */
    Marker reserverMarker;
    /**
     * The unit sizes are recomputed on every countdown tick.
     */
    long daysInMilli;
    long hoursInMilli;
    long minutesInMilli;

    @BindView(R.id.cardViewReserve)
    CardView cardViewReserve;
    @BindView(R.id.cardViewLocation)
    CardView cardViewLocation;
    @BindView(R.id.cardViewUnlock)
    CardView cardViewUnlock;
    @BindView(R.id.llDisMinView)
    LinearLayout llDisMinView;
    @BindView(R.id.llSearchView)
    LinearLayout llSearchView;
    @BindView(R.id.tvReserve)
    CustomTextView tvReserve;
    @BindView(R.id.tvCancel)
    CustomTextView tvCancel;
    @BindView(R.id.cardViewMarkerTitle)
    CardView cardViewMarkerTitle;
    @BindView(R.id.tvMarkerTitle)
    CustomTextView tvMarkerTitle;

    /**
     * Whole days left; computed on each tick but not shown in the countdown text.
     */
    long day;

    /**
     * Milliseconds per second; it is also the countdown tick delay.
     */
    final long secondsInMilli = 1000;

    /**
     * Sets no arguments, so offUnlockFunctionality stays false.
     */
    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * When true, the unlock card is hidden, parking markers are not drawn, and the flag is passed
     * on to getMapData.
     */
    private boolean offUnlockFunctionality;


    public static MapFragment newInstance(boolean offUnlockFunctionality) {
        Bundle args = new Bundle();
        // setFragmentLayout reads this key back.
        args.putBoolean("hideUnlock", offUnlockFunctionality);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayout() {
        // Without this call onCreateOptionsMenu would not run and the search action would not
        // appear.
        setHasOptionsMenu(true);
        // With no arguments or no key, the flag keeps its default of false.
        if (getArguments() != null && getArguments().size() > 0) {
            if (getArguments().containsKey("hideUnlock")) {
                offUnlockFunctionality = getArguments().getBoolean("hideUnlock", false);
            }
        }
        return R.layout.fragment_map;
    }

    @Override
    protected void initControl() {

        // Injection must come first, because the presenter is built from the injected service and
        // session.
        App.getApp().getComponent().inject(this);
        mapFragmentPresenter = new MapFragmentPresenterImpl(getContext(), service, session, this);
        locationProvider = new NewContinuousLocationProvider(getContext());

    }

    @Override
    protected void viewCreatedView(View view) {

        // With the unlock card gone, the location and refresh cards get equal weights and so share
        // its space. The casts assume both cards sit in a LinearLayout.
        if (offUnlockFunctionality) {
            cardViewUnlock.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardViewLocation.getLayoutParams();
            params.weight = 1.0f;
            cardViewLocation.setLayoutParams(params);

            LinearLayout.LayoutParams paramsR = (LinearLayout.LayoutParams) cardViewRefresh.getLayoutParams();
            paramsR.weight = 1.0f;
            cardViewRefresh.setLayoutParams(paramsR);
        }


        // Looks up the map fragment declared with the map id in the fragment layout.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        if (mapFragment != null) {
            // The marker icons are built only inside onMapReady, since BitmapDescriptorFactory
            // needs the Maps SDK to be initialized.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    markerNormal = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_bike_pin);
                    markerSelected = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_bike_pin_selected);
                    loadMap(googleMap);
                }
            });
        } else {
            // Without the child map fragment, no listeners are wired and the rider only sees the
            // error dialog.
            new AlertDailog(getContext()).setStringMessage(getString(R.string.error_map_was_null)).show();
        }


    }

    @Override
    protected void setListener() {
        // Refresh stays disabled until the first onParkingMarker answer enables it again.
        cardViewRefresh.setEnabled(false);

        showLoading();
        // On success the saved reservation is restored: imei is set so that cancel targets that
        // bike, and bikeReserve restarts the countdown. On failure only the loading indicator is
        // hidden.
        new CheckMyReservations(getContext(), session, service).check(new CheckMyReservations.CheckMyReservationsListener() {
            @Override
            public void success(ReservationData reservationData) {
                hideLoading();
                imei = reservationData.getImei();
                bikeReserve(reservationData);
            }

            @Override
            public void fail() {
                hideLoading();
            }
        });
    }

    /**
     * The map arrives here from onMapReady.
     */
    protected void loadMap(GoogleMap googleMap) {
        map = googleMap;
        this.map.setBuildingsEnabled(true);
        this.map.setIndoorEnabled(true);

        if (map != null) {
            // This click runs the same path as a tap by the rider: network check, permission
            // request, then clickMoveLocation. When offline it stops early, and no camera or
            // marker listeners exist until a later tap.
            cardViewLocation.callOnClick();
            // A reservation found before the map came gets its marker now.
            if (isBikeReserve && reserverMarker == null)
                addReservationMarker();

        } else {
            new AlertDailog(getContext()).setStringMessage(getString(R.string.error_map_was_null)).show();
        }


        addGeofencePolygon();

    }

    private void addGeofencePolygon() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement the interface leave listener null.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @BindView(R.id.cardViewRefresh)
    CardView cardViewRefresh;


    @OnClick({R.id.cardViewLocation, R.id.cardViewRefresh, R.id.cardViewUnlock})
    public void onViewClicked(View view) {

        // Each card tap first checks the network; when offline it shows a toast and does nothing
        // else.
        if (!NetworkInfoUtil.getNetworkInfo(getContext())) {
            ToastUtil.endInternetError(getContext());
            return;
        }

        switch (view.getId()) {
            case R.id.cardViewLocation:
                // The generated call asks for location permissions if needed, then runs
                // clickMoveLocation or clickMoveLocationDenied.
                MapFragmentPermissionsDispatcher.clickMoveLocationWithPermissionCheck(this);
                break;

            case R.id.cardViewRefresh:
                // Clearing both selections lets camera idle reload data again.
                selectedBikeMarker = null;
                selectedParkingMarker = null;
                // While a bike is reserved the marker panel stays up, so the countdown remains
                // visible.
                if (!isBikeReserve) {
                    hideBikeReservation();
                }
                showProgress();
                cardViewRefresh.setEnabled(false);
                mapFragmentPresenter.getMapData(map, offUnlockFunctionality);
                break;
            case R.id.cardViewUnlock:
                // Stored journey data is cleared before the camera permission check and the QR
                // scan.
                session.setJourneysBikeData(null);
                session.setJourneyBikeData(null);
                MapFragmentPermissionsDispatcher.clickUnlockWithPermissionCheck(this);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.map_frg_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.map));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search: {
                // Toggles the search bar; super's result is returned, so the item is not marked
                // handled here.
                llSearchView.setVisibility(llSearchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
        }


        return super.onOptionsItemSelected(item);
    }


    NewContinuousLocationProvider locationProvider;
    /**
     * Zoom level used for every camera move to the rider or to the reserved bike.
     */
    private int MAXZOOMPREFERENCE = 16;
    /**
     * Holds only the last known position. The code reads it for camera moves and never adds it to
     * the map.
     */
    private MarkerOptions userLocation = null;

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void clickMoveLocation() {
        // The GPS status check reports back asynchronously. On success the my-location layer is
        // enabled and continuous updates start; on failure nothing happens.
        LocationManager.checkgpsstatus(getActivity(), new LocationManager.setGPSResult() {
            @Override
            public void success() {

                // Stops only when both fine and coarse location are denied; one granted permission
                // is enough to go on.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);

                locationProvider.requestLocation(new NewContinuousLocationProvider.onUpdateLocationListener() {
                    @Override
                    public void onLocation(Location location) {
                        Log.e("onLocation", location.toString());
                        validateUserLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                });

            }

            @Override
            public void failure() {

            }
        });

        // Runs right away, outside the GPS callback. On the first call userLocation is still null,
        // so the camera moves later, when the first location arrives.
        if (userLocation != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation.getPosition(), MAXZOOMPREFERENCE));
        }

        // Each run sets these listeners again, and each set replaces the map's previous listener,
        // so repeated taps do not stack them.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // No reload while a marker is selected, so the selection and its panel survive
                // panning.
                if (selectedBikeMarker == null && selectedParkingMarker == null) {
                    mapFragmentPresenter.getMapData(map, offUnlockFunctionality);
                }
            }
        });


        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // Redraws the circle with the last radius the presenter reported, following the
                // camera.
                mapFragmentPresenter.addCircleToMap(map, radius);
            }
        });

        // Marker taps go to onMarkerClick.
        map.setOnMarkerClickListener(MapFragment.this);

    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void clickMoveLocationDenied() {
        // The rider is told; a tap on the location card asks for the permissions once more.
        ToastUtil.message(getContext(), getString(R.string.location_permission_is_needed_to_show_your_location));
    }

    private void validateUserLocation(LatLng latLng) {
        // No GPS fix yet: fall back to the IP based location
        if (latLng.latitude == 0 && latLng.longitude == 0) {
            service.getUserLocation(new ResponseListener<IPLocation>() {
                @Override
                public void onSuccess(int responseCode, String message, IPLocation object) {

                    // Without a map or an answer there is nothing to show.
                    if (map == null || object == null) {
                        return;
                    }


                    // This shadows the parameter, which held the zero fix.
                    LatLng latLng = new LatLng(object.getLat(), object.getLon());

                    // The IP path moves the camera on every answer, while the GPS path moves it
                    // only on the first fix.
                    if (userLocation == null) {
                        userLocation = new MarkerOptions().position(latLng).title(getString(R.string.your_current_location));
                        userLocation.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_user_pin));
                    } else {
                        userLocation.position(latLng);
                    }

                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAXZOOMPREFERENCE));
                }
            });


        } else {
            userLocation(latLng);
        }


    }

    private void userLocation(LatLng latLng) {
        // When detached there is no activity, and getString would throw, so the update is dropped.
        if (getActivity() == null) {
            return;
        }

        if (userLocation == null) {
            userLocation = new MarkerOptions().position(latLng).title(getString(R.string.your_current_location));
            userLocation.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_user_pin));

            // The camera jumps only on the first fix. Later updates just move the stored position,
            // so the camera doesn't pull the rider back while they pan.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAXZOOMPREFERENCE));

        } else {
            userLocation.position(latLng);
        }

    }

    @Override
    public void onParkingMarker(List<ParkingLocation> parkingLocations) {

        // A null bound view means the view is gone, so the result is dropped.
        if (cardViewRefresh == null) {
            return;
        }

        // Refresh is re-enabled and the progress dismissed before the early return, so both happen
        // even when parking markers are skipped.
        cardViewRefresh.setEnabled(true);
        dismissProgress();

        if (offUnlockFunctionality) {
            return;
        }

        mapFragmentPresenter.setParkingMarker(map, parkingLocations);
    }

    @Override
    public void onGeoLocation(List<GeoLocation> geoLocation) {
        // Old shapes are removed first, so repeated camera-idle loads don't stack them. Marker
        // types other than circle or polygon, in any case, are skipped.
        mapFragmentPresenter.removeGeofencePolygonAndCircle();

        for (GeoLocation location : geoLocation) {
            if (location.getMarkerType().equalsIgnoreCase("circle")) {
                mapFragmentPresenter.addGeofenceCircle(map, location.getCircleData().getCircleLat(), location.getCircleData().getCircleLng(), location.getCircleData().getCircleRadius(), location.getIsRestricted());
            } else if (location.getMarkerType().equalsIgnoreCase("polygon")) {
                mapFragmentPresenter.addGeofencePolygon(map, location.getPolygonData(), location.getIsRestricted());
            }
        }

    }

    @Override
    public void onServiceBoundry(List<ServiceBoundry> serviceBoundry) {
        // A null list is ignored. Earlier boundaries are not removed here, so each call adds its
        // polygons.
        if (serviceBoundry == null) {
            return;
        }
        for (ServiceBoundry boundary : serviceBoundry) {
            mapFragmentPresenter.addServiceBoundries(map, boundary.getPolygon_data(), boundary.getIs_serviceBoundry());
        }
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Zero until the presenter reports a radius through radius().
     */
    private int radius = 0;

    @Override
    public void radius(int mRadius) {
        // Stored so that camera moves can redraw the circle at the same size.
        radius = mRadius;
        mapFragmentPresenter.addCircleToMap(map, mRadius);
    }

    /**
     * Returns true in every case, which stops the map's default info window and camera move on a
     * marker tap.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (marker == null) {
            return true;
        }
        // imei is taken from the snippet before the tag check, so a tag-less marker, such as the
        // reserved bike's, still updates it.
        imei = marker.getSnippet();


        // The cast assumes every tagged marker carries a String tag; a null or empty tag ends the
        // click here.
        String id = (String) marker.getTag();

        if (id == null || id.equalsIgnoreCase("")) {
            return true;
        }

        // The previously selected bike gets its normal pin back before the new selection.
        if (selectedBikeMarker != null) {
            selectedBikeMarker.setIcon(markerNormal);
        }
        selectedBikeMarker = null;
        selectedParkingMarker = null;
        // The bike branch swaps in the selected pin; the other branch keeps the marker as the
        // parking selection, for which showBikeReservation hides the reserve card.
        if (id == "1") {
            selectedBikeMarker = marker;
            selectedBikeMarker.setIcon(markerSelected);

            if (!isBikeReserve) {
                llDisMinView.setVisibility(View.GONE);
                cardViewMarkerTitle.setVisibility(View.GONE);
            }

        } else {
            selectedParkingMarker = marker;
        }

        showBikeReservation();

        return true;
    }


    /**
     * Expects one selection to be set, because the title comes from the bike marker or else from
     * the parking marker. INVISIBLE keeps the reserve card's space in the layout, while GONE would
     * not.
     */
    public void showBikeReservation() {
        tvMarkerTitle.setText((selectedBikeMarker != null) ? selectedBikeMarker.getTitle() : selectedParkingMarker.getTitle());
        llDisMinView.setVisibility(View.VISIBLE);
        cardViewMarkerTitle.setVisibility(View.VISIBLE);
        if (selectedBikeMarker != null) {

            cardViewReserve.setVisibility(View.VISIBLE);
            // While a reservation runs, the cancel label stays visible over any selected bike.
            if (!isBikeReserve) {
                tvCancel.setVisibility(View.GONE);
            }
        } else {
            cardViewReserve.setVisibility(View.INVISIBLE);
        }

    }


    public void hideBikeReservation() {
        llDisMinView.setVisibility(View.GONE);
        cardViewMarkerTitle.setVisibility(View.GONE);
    }

    @Override
    public void onUnReserveBike(String message) {
        // Result of the presenter's cancel request.
        dismissProgress();
        onRemoveReserveBike(message);
    }

    /**
     * Built along with the fragment, so it posts to the looper of the thread that created it.
     */
    Handler handler = new Handler();

    /**
     * Ends a reservation, both after a cancel answer and when the countdown runs out. The flag is
     * cleared first, so a runnable already queued does not reschedule itself.
     */
    private void onRemoveReserveBike(String message) {
        isBikeReserve = false;
        tvCancel.setVisibility(View.GONE);
        tvReserve.setText(getString(R.string.reserve));
        // A selected bike keeps the reserve card, so it can be reserved again.
        if (selectedBikeMarker == null) {
            cardViewReserve.setVisibility(View.INVISIBLE);
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (reserverMarker != null) {
            reserverMarker.remove();
        }
        // Reloads map data through the refresh path, which includes the network check and clears
        // the selection.
        cardViewRefresh.callOnClick();

        new AlertDailog(getContext()).setStringMessage(message).show();
    }


    @Override
    public void onReserveBike(ReserveBikeRes reserveBikeRes) {
        // Copies the server answer into the shared reservationData, which bikeReserve then stores.
        reservationData.setImei(reserveBikeRes.getImei());
        reservationData.setKeepDuration(reserveBikeRes.getDuration());
        reservationData.setReservationStartTime(reserveBikeRes.getServer_timestamp());

        reservationData.setQr_code(reserveBikeRes.getQrCode());
        reservationData.setLatitude(reserveBikeRes.getLatitude());
        reservationData.setLongitude(reserveBikeRes.getLongitude());

        bikeReserve(reservationData);
    }

    boolean isBikeReserve = false;

    private void bikeReserve(ReservationData reservationData) {

        // Both strings must hold plain integers, or the parse throws a NumberFormatException. The
        // start time is in seconds and the keep duration in minutes.
        long reservationStartTime = Long.parseLong(reservationData.getReservationStartTime());
        int keepDuration = Integer.parseInt(reservationData.getKeepDuration());

        cardViewReserve.setVisibility(View.VISIBLE);
        llDisMinView.setVisibility(View.VISIBLE);
        // The IMEI goes into the marker snippet through the data argument, and the QR code becomes
        // the title. No tag is set, so a click on this marker updates imei but stops at the tag
        // check. Before the map has called back, loadMap adds the marker.
        this.reservationData = reservationData;
        if (map != null)
            addReservationMarker();

        // This must be true before updateReservationCountdown and the first post. The runnable only
        // reschedules itself, and the zero check only ends the reservation, while this flag is
        // set.
        isBikeReserve = true;

        // Server timestamp is in seconds; reservationEndTime is in milliseconds
        reservationEndTime = reservationStartTime * secondsInMilli;
        // Example: a start of 1000 s and 15 minutes gives 1,000,000 + 900,000 = 1,900,000 ms.
        reservationEndTime = reservationEndTime + TimeUnit.MINUTES.toMillis(keepDuration);

        tvCancel.setVisibility(View.VISIBLE);


        // Shows the first value at once. The post with zero delay then runs the runnable, which
        // updates again and schedules the next tick a second later.
        updateReservationCountdown();

        handler.postDelayed(runnable, 0);


    }


    /**
     * Bike id for the reserve and cancel requests, taken from the last marker tap or from a
     * restored reservation.
     */
    String imei = "";
    /**
     * Starts as an empty instance that onReserveBike fills in; bikeReserve replaces it with
     * whatever it is given.
     */
    ReservationData reservationData = new ReservationData();


    private void updateReservationCountdown() {
        // Splits the remaining reservation time into days, hours, minutes and seconds
        different = reservationEndTime - System.currentTimeMillis();

        minutesInMilli = 60 * secondsInMilli;
        hoursInMilli = 60 * minutesInMilli;
        daysInMilli = 24 * hoursInMilli;

        day = different / daysInMilli;
        different = different % daysInMilli;

        hours = different / hoursInMilli;
        different = different % hoursInMilli;

        minutes = different / minutesInMilli;
        different = different % minutesInMilli;

        seconds = different / secondsInMilli;

        if (tvReserve != null) {

            tvReserve.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        }


        // Integer division truncates toward zero, so all three parts are zero whenever less than
        // one second remains on either side of the end time, and none is above zero once it has
        // passed.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            // The guard stops a second removal if the countdown reaches zero after the reservation
            // has already ended.
            if (!isBikeReserve)
                return;
            onRemoveReserveBike(getString(R.string.your_reservation_time_has_been_canceled));
        }
    }

    @Override
    @NeedsPermission(Manifest.permission.CAMERA)
    public void clickUnlock() {
        // Reached through clickUnlockWithPermissionCheck once the camera permission is granted,
        // and opens the QR scanner.
        startActivity(new Intent(getContext(), QrCodeActivity.class));

    }

    /**
     * Assigned in onMapReady and null before the map is ready.
     */
    BitmapDescriptor markerNormal;
    BitmapDescriptor markerSelected;

    @OnClick({R.id.cardViewReserve})
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void oncardViewReserve() {

        if (isBikeReserve) {
            try {
                // The dialog is built once and reused; its click listener is set again on each
                // show.
                if (doubleButtonDialog == null) {
                    doubleButtonDialog = DoubleButtonDialog.newInstance("Glide", getString(R.string.are_you_sure_you_want_to_cancel_reservation), getString(R.string.show_bike)
                            , getString(R.string.yes), false);
                }
                doubleButtonDialog.show(getChildFragmentManager(), "0");
                doubleButtonDialog.setClickListener(new DoubleButtonDialog.OnClickListener() {
                    @Override
                    public void positive() {
                        // Flies the camera to the reserved bike's marker.
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(reserverMarker.getPosition().latitude, reserverMarker.getPosition().longitude), MAXZOOMPREFERENCE));
                    }

                    @Override
                    public void negative() {
                        showProgress();
                        // The cancel answer comes back through onUnReserveBike.
                        mapFragmentPresenter.unReserveBike(imei);
                    }
                });
                doubleButtonDialog.getDialog().setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mapFragmentPresenter.reserveBike(imei);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates and the countdown, so neither calls into the destroyed fragment.
        if (locationProvider != null) {
            locationProvider.removeLocation();
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    // Keeps refreshing the reservation countdown while a bike is reserved
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // This reposts every second as long as a bike is reserved. Clearing isBikeReserve, or
            // removeCallbacks in onRemoveReserveBike and onDestroy, ends the loop.
            if (isBikeReserve) {
                updateReservationCountdown();
                handler.postDelayed(this, secondsInMilli);

            }
        }
    };

    /**
     * The reserved bike's marker, from the reservation that bikeReserve stored.
     */
    private void addReservationMarker() {
        reserverMarker = createMarker(reservationData.getLatitude(), reservationData.getLongitude(), reservationData.getQr_code(), "", R.drawable.icon_map_bike_pin, reservationData.getImei());
    }

    protected Marker createMarker(String latitude, String longitude, String title, String snippet, int iconResID, String data) {

        // The anchor at 0.5, 0.5 centres the icon on the point, and the data argument becomes the
        // snippet.
        return map.addMarker(new MarkerOptions()
                .position(new LatLng(HelperUtil.counterdouble(latitude), HelperUtil.counterdouble(longitude)))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(data)
                .icon(BitmapDescriptorFactory.fromResource(iconResID)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the GPS settings request runs the location-card flow again, whatever the
        // result code.
        if (requestCode == LocationManager.REQUEST_CHECK_SETTINGS) {
            cardViewLocation.callOnClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The generated dispatcher maps the grant results to the NeedsPermission method or to the
        // denied handler.
        MapFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
