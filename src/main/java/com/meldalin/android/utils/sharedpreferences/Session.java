/*
 * Stores the app's sign-in details, sign-up form values, ride state and unsent GPS points under
 * fixed keys, with one getter and setter per value. Strings, numbers and booleans go straight to
 * SharedPreferences, while objects and lists pass through getObject and putObject as Gson JSON.
 * Every write uses apply, which changes the in-memory values at once and writes to disk in the
 * background, so a read right after a write already sees the new value. The access token kept here
 * is what the request interceptor in NetworkInfoUtil.getRetrofit attaches to each call.
 */
package com.meldalin.android.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meldalin.android.api.request.ridegpstracker.Locations;
import com.meldalin.android.api.response.BillingAccount.BillingAccount;
import com.meldalin.android.api.response.EnvironmentData;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.UserOpenJourneyResp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's persisted state, kept in one SharedPreferences file. Objects are stored as JSON.
 * Every read goes to the file, so several Session instances always agree.
 */
public class Session {

    /**
     * Renaming the file or any key below leaves values already stored on a device unread, because
     * the getters then fall back to their defaults.
     */
    private static final String PREF_NAME = "meldalin_session";

    private static final String KEY_ACCESS_TOKEN = "user_access_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_DEVICE_ID = "user_device_id";
    private static final String KEY_PASSWORD = "user_password";
    private static final String KEY_COUNTRY_CODE = "signup_country_code";
    private static final String KEY_PHONE_NUMBER = "signup_phone_number";
    private static final String KEY_FIRST_NAME = "signup_first_name";
    private static final String KEY_MIDDLE_NAME = "signup_middle_name";
    private static final String KEY_EMAIL = "signup_email";
    private static final String KEY_GENDER = "signup_gender";
    private static final String KEY_FIRST_TIME_LAUNCH = "first_time_launch";
    private static final String KEY_ENVIRONMENT_DATA = "environment_data";
    private static final String KEY_BILL_ACCOUNT_DATA = "bill_account_data";
    private static final String KEY_JOURNEY_BIKE_DATA = "journey_bike_data";
    private static final String KEY_JOURNEYS_BIKE_DATA = "journeys_bike_data";
    private static final String KEY_LOCATION_LOCAL_INDEX = "journey_location_local_index";
    private static final String KEY_RIDE_START_TIME = "ride_start_time";
    private static final String KEY_RIDE_START = "ride_start";
    /**
     * Joined with the journey id, so journey "42" is stored under journey_gps_data_42, and a null
     * id gives journey_gps_data_null.
     */
    private static final String KEY_GPS_DATA_PREFIX = "journey_gps_data_";
    private static final String KEY_BATTERY_PERCENTAGE = "battery_percentage";
    private static final String KEY_PRIVATE_FLEET = "private_fleet";

    /**
     * Getters read from here with a default for a missing key: null for strings and objects, 0 for
     * numbers, and a per-key default for booleans.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public Session(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value makes SharedPreferences remove the key, so the matching getter returns null
     * again.
     */
    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key is absent; otherwise Gson parses the JSON into the given type,
     * which for lists must carry the element type so the elements are built as that class rather
     * than as maps.
     */
    private <T> T getObject(String key, Type type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    /**
     * A null value removes the key, so getObject then reports it as absent.
     */
    private void putObject(String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            putString(key, gson.toJson(value));
        }
    }

    /**
     * Read by the interceptor on every request; null or empty means the request goes out without
     * an Authorization header.
     */
    public String getUserAcceessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setUserAcceessToken(String token) {
        putString(KEY_ACCESS_TOKEN, token);
    }

    public String getUserID() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserID(String userID) {
        putString(KEY_USER_ID, userID);
    }

    public String getUserDeviceID() {
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public void setUserDeviceID(String deviceID) {
        putString(KEY_DEVICE_ID, deviceID);
    }

    public String getUserPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setUserPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    public String getUserSignupCoutryCode() {
        return preferences.getString(KEY_COUNTRY_CODE, null);
    }

    public void setUserSignupCoutryCode(String countryCode) {
        putString(KEY_COUNTRY_CODE, countryCode);
    }

    public String getUserSignupPhonenumber() {
        return preferences.getString(KEY_PHONE_NUMBER, null);
    }

    public void setUserSignupPhonenumber(String phoneNumber) {
        putString(KEY_PHONE_NUMBER, phoneNumber);
    }

    public String getUserSignupFirstName() {
        return preferences.getString(KEY_FIRST_NAME, null);
    }

    public void setUserSignupFirstName(String firstName) {
        putString(KEY_FIRST_NAME, firstName);
    }

    public String getUserSignupMiddleName() {
        return preferences.getString(KEY_MIDDLE_NAME, null);
    }

    public void setUserSignupMiddleName(String middleName) {
        putString(KEY_MIDDLE_NAME, middleName);
    }

    public String getUserSignupEmail() {
        return preferences.getString(KEY_EMAIL, null);
    }

    public void setUserSignupEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public String getUserSignupGender() {
        return preferences.getString(KEY_GENDER, null);
    }

    public void setUserSignupGender(String gender) {
        putString(KEY_GENDER, gender);
    }

    /**
     * Defaults to true, so a fresh install or a cleared session reads as a first launch until
     * false is stored.
     */
    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean(KEY_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        preferences.edit().putBoolean(KEY_FIRST_TIME_LAUNCH, firstTimeLaunch).apply();
    }

    public EnvironmentData getEnvironmentData() {
        return getObject(KEY_ENVIRONMENT_DATA, EnvironmentData.class);
    }

    public void setEnvironmentData(EnvironmentData environmentData) {
        putObject(KEY_ENVIRONMENT_DATA, environmentData);
    }

    public void setBillAccountData(BillingAccount billingAccount) {
        putObject(KEY_BILL_ACCOUNT_DATA, billingAccount);
    }

    public RideData getJourneyBikeData() {
        return getObject(KEY_JOURNEY_BIKE_DATA, RideData.class);
    }

    public void setJourneyBikeData(RideData rideData) {
        putObject(KEY_JOURNEY_BIKE_DATA, rideData);
    }

    /**
     * Every open journey of the user, as the open-journey call lists them.
     */
    public List<UserOpenJourneyResp> getJourneysBikeData() {
        // The anonymous TypeToken subclass keeps the element type at run time, so Gson builds
        // UserOpenJourneyResp objects; the result is null, not an empty list, when nothing is
        // stored.
        return getObject(KEY_JOURNEYS_BIKE_DATA, new TypeToken<List<UserOpenJourneyResp>>() {
        }.getType());
    }

    public void setJourneysBikeData(List<UserOpenJourneyResp> journeys) {
        putObject(KEY_JOURNEYS_BIKE_DATA, journeys);
    }

    /**
     * Returns 0 when never stored or after clear.
     */
    public int getJourneyLocationLocalIndex() {
        return preferences.getInt(KEY_LOCATION_LOCAL_INDEX, 0);
    }

    public void setJourneyLocationLocalIndex(int index) {
        preferences.edit().putInt(KEY_LOCATION_LOCAL_INDEX, index).apply();
    }

    /**
     * Returns 0 when no start time is stored; the value comes back in whatever unit the caller
     * stored, as nothing is converted here.
     */
    public long getRideStartTime() {
        return preferences.getLong(KEY_RIDE_START_TIME, 0L);
    }

    public void setRideStartTime(long rideStartTime) {
        preferences.edit().putLong(KEY_RIDE_START_TIME, rideStartTime).apply();
    }

    /**
     * Returns false until true is stored, and again after clear.
     */
    public boolean isRideStart() {
        return preferences.getBoolean(KEY_RIDE_START, false);
    }

    public void setRideStart(boolean rideStart) {
        preferences.edit().putBoolean(KEY_RIDE_START, rideStart).apply();
    }

    /**
     * The GPS points of a journey not yet uploaded; an empty list when there are none.
     */
    public ArrayList<Locations> getJourneyGPSData(String journeyId) {
        // Each journey has its own key, so saving the points of one journey never overwrites
        // another's.
        ArrayList<Locations> locations = getObject(KEY_GPS_DATA_PREFIX + journeyId,
                new TypeToken<ArrayList<Locations>>() {
                }.getType());
        // When the key is absent a fresh empty list is returned and not saved: after a get, an add
        // of point 0 and then setJourneyGPSData, a one-element JSON array is stored.
        return locations == null ? new ArrayList<>() : locations;
    }

    /**
     * Replaces the whole stored list; passing null removes the key, just as removeJourneyGPSData
     * does.
     */
    public void setJourneyGPSData(String journeyId, ArrayList<Locations> locations) {
        putObject(KEY_GPS_DATA_PREFIX + journeyId, locations);
    }

    public void removeJourneyGPSData(String journeyId) {
        preferences.edit().remove(KEY_GPS_DATA_PREFIX + journeyId).apply();
    }

    public String getBatteryPercentage() {
        return preferences.getString(KEY_BATTERY_PERCENTAGE, null);
    }

    public void setBatteryPercentage(String batteryPercentage) {
        putString(KEY_BATTERY_PERCENTAGE, batteryPercentage);
    }

    public void setPrivateFleet(boolean privateFleet) {
        preferences.edit().putBoolean(KEY_PRIVATE_FLEET, privateFleet).apply();
    }

    /**
     * Removes every key, including the first-launch flag, which then reads true again, and the GPS
     * lists of all journeys.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
