/*
 * Asks the server whether the user has a ride running. Depending on a flag, it either resumes that
 * ride by opening the start-ride screen for its vehicle type or hands the response back to a
 * listener. When resuming, the ride's next index, start time and ride details are first written to
 * Session. Then the message type in the ride data picks one of six activities, and each branch
 * checks that the connection fields it needs are present. Missing fields produce a toast instead
 * of navigation. For AXA rides, the keys are also copied into static BleAXAConstant fields before
 * the activity starts.
 */
package com.meldalin.android.controller;

import android.content.Context;
import android.content.Intent;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.R;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.ui.main.rideflow.startride.axalock.BleAXAConstant;
import com.meldalin.android.ui.main.rideflow.startride.axalock.RideStartAXAActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebot.RideStartNinebotActivity;
import com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter.RideStartNetScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogbscooter.RideStartOGBScooterActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogg.RideStartOGGActivity;
import com.meldalin.android.utils.ProgressDialog;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class CheckUserOpenJourney extends BaseController {
    Context context;
    Session session;
    Service service;

    public CheckUserOpenJourney(Context context, Session session, Service service) {
        this.context = context;
        this.session = session;
        this.service = service;
    }


    /**
     * With isMove true, the ride is resumed here and the listener is never called, whatever the
     * vehicle branches do. fail is called for any non-200 status or when no ride is running,
     * whatever isMove is.
     */
    public void check(CheckUserOpenJourneyListener checkUserOpenJourneyListener, boolean isMove) {

        compositeDisposable.add(service.checkUserOpenJourney(new ResponseListener<UserOpenJourneyResp>() {
            @Override
            public void onSuccess(int statusCode, String message, UserOpenJourneyResp object) {
                // Dismisses the shared progress dialog before any branch is taken, so it closes on
                // every response.
                ProgressDialog.instance().dismiss();

                if (statusCode == 200) {
                    if (object.getIsRideRunning()) {
                        if (isMove) {

                            // The next index and start time arrive as strings. Integer.parseInt
                            // and Long.parseLong throw NumberFormatException on null or
                            // non-numeric text, which would end the callback before Session is
                            // fully written or any screen opens.
                            session.setJourneyLocationLocalIndex(Integer.parseInt(object.getRideData().getNextIndex()));
                            // The start time is scaled by 1000 before it is stored, so "1234" is
                            // stored as 1234000.
                            session.setRideStartTime(Long.parseLong(object.getRideData().getStartTime()) * 1000);
                            // The intents started below carry only flags and no ride data, so
                            // Session is where the current ride and the full ride list are written
                            // before any screen opens.
                            session.setJourneyBikeData(object.getRideData());
                            session.setJourneysBikeData(object.getAllRideDetails());
                            // Message types are matched ignoring case. A type that matches none of
                            // the branches leaves Session updated but opens no screen and shows
                            // nothing.
                            if (object.getRideData().getMessageType().equalsIgnoreCase("axa")) {

                                String eKey = object.getRideData().getEkey();
                                String passKey = object.getRideData().getPasskey();
                                String factoryQrCode = object.getRideData().getFactoryQrCode();

                                // The eKey, passkey and factory QR code must each be non-null and
                                // non-empty. If any one is missing, the AXA resume is stopped.
                                if ((eKey == null || eKey.isEmpty()) || (passKey == null || passKey.isEmpty()) ||
                                        (factoryQrCode == null || factoryQrCode.isEmpty())) {
                                    ProgressDialog.instance().dismiss();
                                    ToastUtil.message(context, context.getString(R.string.ride_data_are_not_available));

                                    // The "" + prefix turns a null field into the text "null"
                                    // instead of throwing, so JSONObject.put always receives a
                                    // string.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("ekey", "" + eKey);
                                        jsonObject.put("passkey", "" + passKey);
                                        jsonObject.put("factoryQrCode", "" + factoryQrCode);
                                        jsonObject.put("message", context.getString(R.string.ride_data_are_not_available));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Fills the static BleAXAConstant key fields from this
                                    // response before RideStartAXAActivity is started.
                                    initEkeyPassKey(object);
                                    // Tags the Bugfender device with the ride id and vehicle name.
                                    // Every branch that opens a screen does the same first.
                                    Bugfender.setDeviceString("Ride Id", object.getRideData().getJourneyId());
                                    Bugfender.setDeviceString("Vehicle Number", object.getRideData().getBikeName());

                                    Intent intent = new Intent(context, RideStartAXAActivity.class);
                                    // Only the AXA screen receives "intent_action", here
                                    // ACTION_OPEN_NONE (10000). Every branch that opens a screen
                                    // passes "device_lock_status" as true.
                                    intent.putExtra("intent_action", Constant.ACTION_OPEN_NONE);
                                    intent.putExtra("device_lock_status", true);
                                    context.startActivity(intent);
                                }
                            } else if (object.getRideData().getMessageType().equalsIgnoreCase("ogg1") || object.getRideData().getMessageType().equalsIgnoreCase("scooter-omni-iot")) {

                                // "ogg1" and "scooter-omni-iot" share this branch. They need ip,
                                // port and token all present.
                                String ip = object.getRideData().getIp();
                                String port = object.getRideData().getPort();
                                String token = object.getRideData().getToken();

                                if ((ip == null || ip.isEmpty()) || (port == null || port.isEmpty()) || (token == null || token.isEmpty())) {
                                    ProgressDialog.instance().dismiss();
                                    ToastUtil.message(context, context.getString(R.string.ride_data_are_not_available));

                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("ip", "" + ip);
                                        jsonObject.put("port", "" + port);
                                        jsonObject.put("token", "" + token);
                                        jsonObject.put("message", context.getString(R.string.ride_data_are_not_available));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    // Only this branch resets the ride-start flag in Session to
                                    // false before it opens its screen.
                                    session.setRideStart(false);

                                    Bugfender.setDeviceString("Ride Id", object.getRideData().getJourneyId());
                                    Bugfender.setDeviceString("Vehicle Number", object.getRideData().getBikeName());
                                    Intent intent = new Intent(context, RideStartOGGActivity.class);
                                    intent.putExtra("device_lock_status", true);
                                    context.startActivity(intent);

                                }
                            }

                            else if (object.getRideData().getMessageType().equalsIgnoreCase("ogb1")) {


                                // "ogb1" needs both a BLE id and an OGB key. Like the two branches
                                // above, it dismisses the dialog again before showing the toast.
                                String bleId = object.getRideData().getBleId();
                                String ogbkey = object.getRideData().getOgbKey();

                                if ((bleId == null || bleId.isEmpty()) || (ogbkey == null || ogbkey.isEmpty())) {

                                    ProgressDialog.instance().dismiss();
                                    ToastUtil.message(context, context.getString(R.string.ride_data_are_not_available));

                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("bleId", "" + bleId);
                                        jsonObject.put("gbkey", "" + ogbkey);
                                        jsonObject.put("message", context.getString(R.string.ride_data_are_not_available));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Bugfender.setDeviceString("Ride Id", object.getRideData().getJourneyId());
                                    Bugfender.setDeviceString("Vehicle Number", object.getRideData().getBikeName());

                                    Intent intent = new Intent(context, RideStartOGBActivity.class);
                                    intent.putExtra("device_lock_status", true);
                                    context.startActivity(intent);
                                }
                            }
                            else if (object.getRideData().getMessageType().equalsIgnoreCase("koko") ||
                                    object.getRideData().getMessageType().equalsIgnoreCase("scooter") ||
                                    object.getRideData().getMessageType().equalsIgnoreCase("glide") ||
                                    object.getRideData().getMessageType().equalsIgnoreCase("unicorn") ||
                                    object.getRideData().getMessageType().equalsIgnoreCase("ninebot-es2")) {


                                // Five message types share the Ninebot screen and need only the
                                // BLE id. This branch and the two after it show the toast without
                                // a second dismiss.
                                String bleId = object.getRideData().getBleId();

                                if ((bleId == null || bleId.isEmpty())) {

                                    ToastUtil.message(context, context.getString(R.string.ride_data_are_not_available));

                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("bleId", "" + bleId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Bugfender.setDeviceString("Ride Id", object.getRideData().getJourneyId());
                                    Bugfender.setDeviceString("Vehicle Number", object.getRideData().getBikeName());

                                    Intent intent = new Intent(context, RideStartNinebotActivity.class);
                                    intent.putExtra("device_lock_status", true);
                                    context.startActivity(intent);
                                }
                            }

                            else if (object.getRideData().getMessageType().equalsIgnoreCase("scooter-omni") || object.getRideData().getMessageType().equalsIgnoreCase("net-scooter")) {


                                // "scooter-omni" and "net-scooter" open the OGB scooter screen,
                                // not the net-scooter one. They need the same two fields as
                                // "ogb1".
                                String bleId = object.getRideData().getBleId();
                                String ogbkey = object.getRideData().getOgbKey();

                                if ((bleId == null || bleId.isEmpty()) || (ogbkey == null || ogbkey.isEmpty())) {

                                    ToastUtil.message(context, context.getString(R.string.ride_data_are_not_available));

                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("bleId", "" + bleId);
                                        jsonObject.put("gbkey", "" + ogbkey);
                                        jsonObject.put("message", context.getString(R.string.ride_data_are_not_available));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Bugfender.setDeviceString("Ride Id", object.getRideData().getJourneyId());
                                    Bugfender.setDeviceString("Vehicle Number", object.getRideData().getBikeName());

                                    Intent intent = new Intent(context, RideStartOGBScooterActivity.class);
                                    intent.putExtra("device_lock_status", true);
                                    context.startActivity(intent);
                                }
                            }
                            else if (object.getRideData().getMessageType().equalsIgnoreCase("net-scooter-iot")) {

                                // "net-scooter-iot" is the only type that uses client credentials.
                                // Both the client id and the secret key must be non-empty.
                                String client_id = object.getRideData().getClientId();
                                String client_secret_key = object.getRideData().getClientSecretKey();

                                if ((client_id == null || client_id.isEmpty()) || (client_secret_key == null || client_secret_key.isEmpty())) {
                                    ToastUtil.message(context, context.getString(R.string.ride_data_are_not_available));

                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("clientId", "" + client_id);
                                        jsonObject.put("clientSecretKey", "" + client_secret_key);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Bugfender.setDeviceString("Ride Id", object.getRideData().getJourneyId());
                                    Bugfender.setDeviceString("Vehicle Number", object.getRideData().getBikeName());

                                    Intent intent = new Intent(context, RideStartNetScooterActivity.class);
                                    intent.putExtra("device_lock_status", true);
                                    context.startActivity(intent);
                                }
                            }

                        } else {
                            // With isMove false, the response object goes to the listener as is,
                            // and nothing is written to Session.
                            checkUserOpenJourneyListener.rideRunning(object);
                        }
                    } else checkUserOpenJourneyListener.fail();
                } else checkUserOpenJourneyListener.fail();

            }
        }));
    }

    /**
     * Copies the AXA eKey and passkey into static BleAXAConstant fields and splits the passkey on
     * "-" into PASSKEYS_PART. For example, "ab-cd-ef" gives [ab, cd, ef], and a passkey with no
     * dash gives a one-element list. It is only called after the passkey was checked to be
     * non-null and non-empty, since split on null would throw.
     */
    private void initEkeyPassKey(UserOpenJourneyResp resp) {
        BleAXAConstant.EKEY = resp.getRideData().getEkey();
        BleAXAConstant.PASSKEY = resp.getRideData().getPasskey();
        BleAXAConstant.PASSKEYS_PART = new ArrayList<>(Arrays.asList(BleAXAConstant.PASSKEY.split("-")));
    }

    /**
     * rideRunning is only called when isMove is false. fail covers both a non-200 status and no
     * running ride.
     */
    public interface CheckUserOpenJourneyListener {
        void rideRunning(UserOpenJourneyResp object);

        void fail();
    }
}
