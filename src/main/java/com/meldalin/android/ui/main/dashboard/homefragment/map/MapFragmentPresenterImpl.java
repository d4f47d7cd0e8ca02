/*
 * Each drawing call records what it adds in a list of its kind, and the remove helpers take those
 * shapes off the map and empty the list. Bike markers are replaced on every getMapData answer and
 * parking markers on every setParkingMarker. Service boundaries are cleared just before the view
 * is handed new ones, while geofences go only through removeGeofencePolygonAndCircle. Requests go
 * through Service with a ResponseListener, their subscriptions are gathered in one
 * CompositeDisposable, and results reach the screen through MapFragmentView callbacks.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.map;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.meldalin.android.R;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.MapDataReq;
import com.meldalin.android.api.request.ReserveBikeReq;
import com.meldalin.android.api.request.UnReserveBikeReq;
import com.meldalin.android.api.response.BikeData;
import com.meldalin.android.api.response.MapData;
import com.meldalin.android.api.response.ParkingLocation;
import com.meldalin.android.api.response.UnreserveBikeRes;
import com.meldalin.android.api.response.geoLocation.PolygonData;
import com.meldalin.android.api.response.reservebike.ReserveBikeRes;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fetches the vehicles, parking spots, geofences and service boundary around the camera and draws
 * them. Bike markers carry the tag "1" and the IMEI as snippet, parking markers the tag "2";
 * MapFragment.onMarkerClick reads both back. The shapes it drew are kept here, so a new answer
 * replaces them without touching the markers MapFragment adds itself.
 */
public class MapFragmentPresenterImpl implements MapFragmentPresenter {

    /**
     * MapFragment.onMarkerClick compares against these values, so a change here needs the same
     * change there.
     */
    private static final String TAG_BIKE = "1";
    private static final String TAG_PARKING = "2";
    private static final int COLOR_RESTRICTED = Color.RED;
    /**
     * Dark green, used for allowed geofences and the service outline.
     */
    private static final int COLOR_ALLOWED = Color.rgb(0x1B, 0x5E, 0x20);

    private Context context;
    private Service service;
    private Session session;
    private MapFragmentView mapFragmentView;
    /**
     * Collects the subscription of every request this presenter makes.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * One list per kind of shape, so each kind can be cleared without touching the others or
     * markers MapFragment adds.
     */
    private final List<Marker> bikeMarkers = new ArrayList<>();
    private final List<Marker> parkingMarkers = new ArrayList<>();
    private final List<Circle> geofenceCircles = new ArrayList<>();
    private final List<Polygon> geofencePolygons = new ArrayList<>();
    private final List<Polygon> serviceBoundries = new ArrayList<>();
    /**
     * The single radius circle, null while none is shown.
     */
    private Circle radiusCircle;

    public MapFragmentPresenterImpl(Context context, Service service, Session session, MapFragmentView mapFragmentView) {
        this.context = context;
        this.service = service;
        this.session = session;
        this.mapFragmentView = mapFragmentView;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Asks for the data around the camera's centre. Bikes are not drawn when unlocking is off.
     * Whatever the answer, onParkingMarker is called, with null on failure, so the view can end
     * its progress.
     */
    @Override
    public void getMapData(GoogleMap map, boolean offUnlockFunctionality) {
        // The centre is read once, so camera moves after this point do not change the request.
        LatLng target = map.getCameraPosition().target;
        MapDataReq mapDataReq = new MapDataReq();
        mapDataReq.setLatitude(String.valueOf(target.latitude));
        mapDataReq.setLongitude(String.valueOf(target.longitude));

        compositeDisposable.add(service.getMapData(mapDataReq, new ResponseListener<MapData>() {
            @Override
            public void onSuccess(int status, String message, MapData data) {
                // On this path the old bike markers stay on the map, because they are removed only
                // after this check.
                if (status != 200 || data == null) {
                    mapFragmentView.onParkingMarker(null);
                    ToastUtil.message(context, message);
                    return;
                }
                // Old bikes are removed even when unlocking is off, so switching it off also
                // clears bikes drawn before.
                removeMarkers(bikeMarkers);
                if (!offUnlockFunctionality && data.getBikeData() != null) {
                    for (BikeData bike : data.getBikeData()) {
                        // anchor(0.5, 0.5) centres the pin icon on the bike's position instead of
                        // the default bottom-centre.
                        Marker marker = map.addMarker(new MarkerOptions()
                                .position(new LatLng(HelperUtil.counterdouble(bike.getLatitude()), HelperUtil.counterdouble(bike.getLongitude())))
                                .anchor(0.5f, 0.5f)
                                .title(bike.getBikeName())
                                .snippet(bike.getImei())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_bike_pin)));
                        marker.setTag(TAG_BIKE);
                        bikeMarkers.add(marker);
                    }
                }
                // When the answer has no radius, the view is not told one.
                if (data.getRadius() != null) {
                    mapFragmentView.radius(data.getRadius());
                }
                mapFragmentView.onParkingMarker(data.getParkingLocation());
                mapFragmentView.onGeoLocation(data.getGeoLocation());
                // Old outlines are cleared before onServiceBoundry, so outlines added while the
                // view handles it are the only ones kept.
                removePolygons(serviceBoundries);
                mapFragmentView.onServiceBoundry(data.getServiceBoundry());
            }
        }));
    }

    /**
     * Keeps one circle of the given radius (metres) around the camera's centre. The camera calls
     * this on every move, so a circle already shown is only moved.
     */
    @Override
    public void addCircleToMap(GoogleMap map, int radius) {
        // Example: 0 or less removes the circle and leaves none; 500 shows, or moves, a 500 m
        // circle.
        if (radius <= 0) {
            if (radiusCircle != null) {
                radiusCircle.remove();
                radiusCircle = null;
            }
            return;
        }
        // Moving the existing circle avoids adding a new Circle on every camera move.
        if (radiusCircle != null) {
            radiusCircle.setCenter(map.getCameraPosition().target);
            radiusCircle.setRadius(radius);
            return;
        }
        radiusCircle = map.addCircle(new CircleOptions()
                .center(map.getCameraPosition().target)
                .radius(radius)
                .strokeColor(Color.GRAY)
                .strokeWidth(2f));
    }

    /** Replaces the parking markers; a null list keeps the ones shown. */
    @Override
    public void setParkingMarker(GoogleMap map, List<ParkingLocation> parkingLocations) {
        if (parkingLocations == null) {
            return;
        }
        // Unlike null, an empty list removes every parking marker and adds none.
        removeMarkers(parkingMarkers);
        for (ParkingLocation parking : parkingLocations) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(HelperUtil.counterdouble(parking.getLatitude()), HelperUtil.counterdouble(parking.getLongitude())))
                    .title(context.getString(R.string.parking_spot)));
            marker.setTag(TAG_PARKING);
            parkingMarkers.add(marker);
        }
    }

    @Override
    public void addGeofenceCircle(GoogleMap map, double lat, double lng, double radius, boolean isRestricted) {
        // Restricted zones are red and allowed ones dark green, each filled with the same colour
        // made translucent.
        int color = isRestricted ? COLOR_RESTRICTED : COLOR_ALLOWED;
        // Each call adds one more circle and earlier ones stay; all are kept so
        // removeGeofencePolygonAndCircle can remove them.
        geofenceCircles.add(map.addCircle(new CircleOptions()
                .center(new LatLng(lat, lng))
                .radius(radius)
                .strokeColor(color)
                .strokeWidth(3f)
                .fillColor(translucent(color))));
    }

    @Override
    public void addGeofencePolygon(GoogleMap map, List<PolygonData> polygonData, boolean isRestricted) {
        int color = isRestricted ? COLOR_RESTRICTED : COLOR_ALLOWED;
        // A null or empty point list still adds a polygon, one with no vertices.
        geofencePolygons.add(map.addPolygon(polygon(polygonData)
                .strokeColor(color)
                .strokeWidth(3f)
                .fillColor(translucent(color))));
    }

    /** The service area is outlined; an area outside the service is greyed out. */
    @Override
    public void addServiceBoundries(GoogleMap map, List<PolygonData> polygonData, boolean isServiceBoundry) {
        PolygonOptions options = polygon(polygonData).strokeWidth(4f);
        if (isServiceBoundry) {
            options.strokeColor(COLOR_ALLOWED);
        } else {
            // Only areas outside the service get a fill; the service area is outline-only, so the
            // map inside it stays clear.
            options.strokeColor(Color.DKGRAY).fillColor(translucent(Color.DKGRAY));
        }
        // Kept so that the next getMapData answer can clear it.
        serviceBoundries.add(map.addPolygon(options));
    }

    @Override
    public void removeGeofencePolygonAndCircle() {
        // Circles and polygons are removed from the map and their lists emptied, so calling this
        // twice is harmless.
        for (Circle circle : geofenceCircles) {
            circle.remove();
        }
        geofenceCircles.clear();
        removePolygons(geofencePolygons);
    }

    @Override
    public void reserveBike(String imei) {
        ReserveBikeReq reserveBikeReq = new ReserveBikeReq();
        reserveBikeReq.setImei(imei);
        compositeDisposable.add(service.getPerformReserveBike(reserveBikeReq, new ResponseListener<ReserveBikeRes>() {
            @Override
            public void onSuccess(int status, String message, ReserveBikeRes data) {
                // Only status 200 reaches the view; any other status shows the server's message as
                // a toast, and the view gets no callback.
                if (status == 200) {
                    mapFragmentView.onReserveBike(data);
                } else {
                    ToastUtil.message(context, message);
                }
            }
        }));
    }

    /** The view shows its progress before calling; a failure ends it with the server's message. */
    @Override
    public void unReserveBike(String imei) {
        UnReserveBikeReq unReserveBikeReq = new UnReserveBikeReq();
        unReserveBikeReq.setImei(imei);
        compositeDisposable.add(service.getPerformCancelBikeReservation(unReserveBikeReq, new ResponseListener<UnreserveBikeRes>() {
            @Override
            public void onSuccess(int status, String message, UnreserveBikeRes data) {
                if (status == 200) {
                    // On success the view gets the server's message, not the response body.
                    mapFragmentView.onUnReserveBike(message);
                } else {
                    mapFragmentView.hideLoading();
                    ToastUtil.message(context, message);
                }
            }
        }));
    }

    /**
     * Vertices follow list order; a null list gives options with no points.
     */
    private static PolygonOptions polygon(List<PolygonData> polygonData) {
        PolygonOptions options = new PolygonOptions();
        if (polygonData != null) {
            for (PolygonData point : polygonData) {
                options.add(new LatLng(point.getLat(), point.getLng()));
            }
        }
        return options;
    }

    /**
     * Keeps the RGB and sets alpha to 0x40 of 0xFF, about 25% opaque; e.g. Color.RED becomes
     * 0x40FF0000.
     */
    private static int translucent(int color) {
        return Color.argb(0x40, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Every marker is removed from the map before the list is cleared, so the list never keeps
     * markers that are no longer shown; removePolygons does the same for polygons.
     */
    private static void removeMarkers(List<Marker> markers) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    private static void removePolygons(List<Polygon> polygons) {
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
    }
}
