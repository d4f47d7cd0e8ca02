/*
 * Keeps one TCP connection to a lock server for a ride and turns its replies into calls on a
 * SetOGGListener. The constructor starts connectTask at once; it builds a TCPClient whose
 * connected callback sends one request chosen by action_now. The public request methods can send
 * further requests through the same client. Each reply goes through handleResponse, which parses
 * it into status, msg and CMD and calls the listener. The isRideStarted and isRideEnded flags make
 * the open, alive and close callbacks fire once, and onDestroy stops the client and cancels the
 * task.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.R;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.startride.ogg.model.Response;
import com.meldalin.android.ui.main.rideflow.startride.ogg.model.UnlockReq;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.net.Socket;
import java.util.ArrayList;

public class TCPConnection {

    /**
     * Prefix for every log tag in this class; handleResponse appends "response->" to it.
     */
    public static final String TAG = "OGG->";
    /**
     * Each name is set as the cmd of an outgoing request, and handleResponse compares it
     * case-insensitively with the cmd field of each reply.
     */
    private static final String
            CMD_NOTIFY = "notify",
            CMD_UNLOCK = "unlock",
            CMD_ALIVE = "alive",
            CMD_LOCKED = "lock",
            CMD_PAUSE = "pause",
            CMD_RESUME = "resume";
    private ArrayList<String> progressValues = new ArrayList<>();
    /**
     * Set by the connected callback and cleared by onSocketDisconnect; getConnected and
     * isSocketConnected both read it.
     */
    Socket mSocket;
    LocationManager locationManager;
    /**
     * Set true by the first 200 reply that reports the lock closed, through either lock or notify,
     * so lockClose fires at most once per instance; nothing here resets it.
     */
    boolean isRideEnded;
    /**
     * The status, msg and CMD fields hold the last parsed reply, but the request builders also
     * overwrite CMD before sending.
     */
    int status;
    String msg;
    private String CMD;
    private Activity activity;
    /**
     * action_now is compared with the Constant.ACTION_* values to choose which request is sent
     * when the socket connects.
     */
    private int action_now, port;
    private String ip, lockType, token, imei;
    private TCPClient mTcpClient;
    private connectTask mConnectTask;
    private SetOGGListener setogglistener;
    private Session session;
    /**
     * Shared guard for unlock and alive replies: after either one has fired, a later 200 for the
     * other is ignored until setRideStarted(false) is called.
     */
    public boolean isRideStarted;

    public TCPConnection(Activity activity, String ip, int port, String lockType,
                         String token, String imei, int action_now, Session session, LocationManager locationManager, SetOGGListener setogglistener) {
        this.activity = activity;
        this.port = port;
        this.ip = ip;
        this.setogglistener = setogglistener;
        this.action_now = action_now;
        this.locationManager = locationManager;
        this.token = token;
        this.lockType = lockType;
        this.imei = imei;
        this.session = session;
        isRideStarted = false;
        mTcpClient = null;
        mConnectTask = new connectTask();
        // Started last because doInBackground reads ip, port and action_now; the thread pool
        // executor keeps this long-lived task from waiting behind AsyncTasks queued on the serial
        // default.
        mConnectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Socket.isConnected stays true after the socket is closed, so this reports only that a
     * connection was made; isSocketConnected also checks closure.
     */
    public boolean getConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    /**
     * Example: code 200, cmd "NOTIFY", msg "1" with lockType "bike" calls lockClose; with
     * "scooter-omni-iot" the same reply is ignored. A 200 with an unknown cmd, or any code outside
     * 200, 400, 401, 404 and 408, changes only the stored fields.
     */
    private void handleResponse(String mRespnceMsg) {
        // The session's journey id is the remote log tag, so journey bike data must be present
        // before any reply or request.
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), mRespnceMsg);
        Log.e(TAG + "response->", mRespnceMsg);
        Response response = new Response(mRespnceMsg);
        status = response.getCode();

        msg = response.getMessage();

        CMD = response.getCmd();

        switch (status) {
            case 200:
                if (CMD.equalsIgnoreCase(CMD_UNLOCK)) {
                    // A repeated unlock reply after the ride started returns without showing
                    // "authorized" again.
                    if (isRideStarted)
                        return;
                    isRideStarted = true;
                    setogglistener.updateMessage(activity.getString(R.string.authorized));
                    setogglistener.lockOpen();
                } else if (CMD.equalsIgnoreCase(CMD_LOCKED)) {
                    if (isRideEnded)
                        return;
                    isRideEnded = true;
                    setogglistener.lockClose();
                } else if (CMD.equalsIgnoreCase(CMD_NOTIFY)) {
                    // A notify message of "1" means the lock closed; the scooter-omni-iot type can
                    // end only through a lock reply.
                    if (!isRideEnded && !lockType.equalsIgnoreCase("scooter-omni-iot")) {
                        if (msg.equalsIgnoreCase("1")) {
                            isRideEnded = true;
                            setogglistener.lockClose();
                        }
                    }
                } else if (CMD.equalsIgnoreCase(CMD_ALIVE)) {
                    if (isRideStarted)
                        return;
                    isRideStarted = true;
                    setogglistener.updateMessage(activity.getString(R.string.connected));
                    setogglistener.onAlive();
                } else if (CMD.equalsIgnoreCase(CMD_PAUSE)) {
                    setogglistener.pause();
                } else if (CMD.equalsIgnoreCase(CMD_RESUME)) {
                    setogglistener.resume();
                }

                break;

            case 404:
            // All four error codes pass the server's message straight to lockNotResponding.
            case 408:
                setogglistener.lockNotResponding(msg);
                break;
            case 400:
                setogglistener.lockNotResponding(msg);
                break;
            case 401:
                setogglistener.lockNotResponding(msg);
                break;
        }
    }

    /**
     * Each request builder fills the same fields and differs only in cmd and UI text. Location is
     * read at send time, and the timestamp is in whole seconds, e.g. 1700000000123 ms / 1000 =
     * 1700000000.
     */
    private void aliveReqCMD() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "CMD Alive Requested");
        CMD = CMD_NOTIFY;
        UnlockReq unlockReq = new UnlockReq();
        unlockReq.setLockType(lockType);
        unlockReq.setCmd(CMD_ALIVE);
        unlockReq.setToken(token);
        unlockReq.setAccessToken(session.getUserAcceessToken());
        unlockReq.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        unlockReq.setDeviceID(session.getUserDeviceID());
        unlockReq.setPlatform("android");
        unlockReq.setAppVersion("3.8");
        unlockReq.setBuild(String.valueOf(22));
        unlockReq.setLat(String.valueOf(locationManager.getLatitude()));
        unlockReq.setLon(String.valueOf(locationManager.getLongitude()));
        unlockReq.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
        sendCommand(unlockReq.toString());
    }

    /**
     * Unlike unlock, notify shows no "pairing" text.
     */
    private void notifyReqCMD() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "CMD Notify Requested");
        CMD = CMD_NOTIFY;
        UnlockReq unlockReq = new UnlockReq();
        unlockReq.setLockType(lockType);
        unlockReq.setCmd(CMD_NOTIFY);
        unlockReq.setToken(token);
        unlockReq.setAccessToken(session.getUserAcceessToken());
        unlockReq.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        unlockReq.setDeviceID(session.getUserDeviceID());
        unlockReq.setPlatform("android");
        unlockReq.setAppVersion("3.8");
        unlockReq.setBuild(String.valueOf(22));
        unlockReq.setLat(String.valueOf(locationManager.getLatitude()));
        unlockReq.setLon(String.valueOf(locationManager.getLongitude()));
        unlockReq.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
        sendCommand(unlockReq.toString());
    }

    private void unlockReqCMD() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "CMD Unlock Requested");
        // The "pairing" text is shown before the request is built, so the UI updates even if
        // sendCommand drops the request.
        setogglistener.updateMessage(activity.getString(R.string.pairing));
        CMD = CMD_UNLOCK;
        UnlockReq unlockReq = new UnlockReq();
        unlockReq.setLockType(lockType);
        unlockReq.setCmd(CMD_UNLOCK);
        unlockReq.setToken(token);
        unlockReq.setAccessToken(session.getUserAcceessToken());
        unlockReq.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        unlockReq.setDeviceID(session.getUserDeviceID());
        unlockReq.setPlatform("android");
        unlockReq.setAppVersion("3.8");
        unlockReq.setBuild(String.valueOf(22));
        unlockReq.setLat(String.valueOf(locationManager.getLatitude()));
        unlockReq.setLon(String.valueOf(locationManager.getLongitude()));
        unlockReq.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
        sendCommand(unlockReq.toString());
    }

    /**
     * Public, so the owner can call it after the connection is up; it sends cmd "resume".
     */
    public void resumeReqCMD() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "CMD Resume Requested");
        setogglistener.updateMessage(activity.getString(R.string.pairing));
        CMD = CMD_UNLOCK;
        UnlockReq unlockReq = new UnlockReq();
        unlockReq.setLockType(lockType);
        unlockReq.setCmd(CMD_RESUME);
        unlockReq.setToken(token);
        unlockReq.setAccessToken(session.getUserAcceessToken());
        unlockReq.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        unlockReq.setDeviceID(session.getUserDeviceID());
        unlockReq.setPlatform("android");
        unlockReq.setAppVersion("3.8");
        unlockReq.setBuild(String.valueOf(22));
        unlockReq.setLat(String.valueOf(locationManager.getLatitude()));
        unlockReq.setLon(String.valueOf(locationManager.getLongitude()));
        unlockReq.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
        sendCommand(unlockReq.toString());
    }

    /**
     * Sends cmd "pause"; a reply with cmd pause reaches the listener through handleResponse.
     */
    public void pauseReqCMD() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "CMD Pause Requested");
        setogglistener.updateMessage(activity.getString(R.string.pairing));
        CMD = CMD_UNLOCK;
        UnlockReq unlockReq = new UnlockReq();
        unlockReq.setLockType(lockType);
        unlockReq.setCmd(CMD_PAUSE);
        unlockReq.setToken(token);
        unlockReq.setAccessToken(session.getUserAcceessToken());
        unlockReq.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        unlockReq.setDeviceID(session.getUserDeviceID());
        unlockReq.setPlatform("android");
        unlockReq.setAppVersion("3.8");
        unlockReq.setBuild(String.valueOf(22));
        unlockReq.setLat(String.valueOf(locationManager.getLatitude()));
        unlockReq.setLon(String.valueOf(locationManager.getLongitude()));
        unlockReq.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
        sendCommand(unlockReq.toString());
    }

    /**
     * A 200 reply with cmd lock then triggers lockClose once through isRideEnded.
     */
    public void lockReqCMD() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "CMD lock Requested");
        setogglistener.updateMessage(activity.getString(R.string.pairing));
        CMD = CMD_LOCKED;
        UnlockReq unlockReq = new UnlockReq();
        unlockReq.setLockType(lockType);
        unlockReq.setCmd(CMD_LOCKED);
        unlockReq.setToken(token);
        unlockReq.setAccessToken(session.getUserAcceessToken());
        unlockReq.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        unlockReq.setDeviceID(session.getUserDeviceID());
        unlockReq.setPlatform("android");
        unlockReq.setAppVersion("3.8");
        unlockReq.setBuild(String.valueOf(22));
        unlockReq.setLat(String.valueOf(locationManager.getLatitude()));
        unlockReq.setLon(String.valueOf(locationManager.getLongitude()));
        unlockReq.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
        sendCommand(unlockReq.toString());
    }

    private void sendCommand(String message) {
        // the request carries the user's access token, so its content is not logged
        Log.e(TAG, "Sending command");
        // Until doInBackground has created the client, requests are dropped without notice, so a
        // call made right after the constructor can be lost.
        if (mTcpClient != null) {
            mTcpClient.sendMessage(message);
        }
    }

    public void onDestroy() {
        // Before the task has built its client, cancelling it keeps the connection from opening.
        if (mTcpClient == null) {
            mConnectTask.cancel(true);
            return;
        }
        // stopClient runs before cancel, and any exception from either is printed and swallowed so
        // teardown never throws to the caller.
        try {
            System.out.println("onDestroy.");
            mTcpClient.stopClient();
            mConnectTask.cancel(true);
            mConnectTask = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isSocketConnected() {
        // False after onSocketDisconnect or once the socket is closed.
        return mSocket != null && !mSocket.isClosed();
    }

    /**
     * Callbacks run from handleResponse, the request builders and the TCPClient callbacks;
     * updateMessage carries all progress and error text.
     */
    public interface SetOGGListener {
        void pause();

        void resume();

        void updateMessage(String message);

        void onAlive();

        void lockNotResponding(String message);

        void lockOpen();

        void lockClose();
    }

    /**
     * Lets the owner preset or re-arm the shared guard; passing false lets the next 200 unlock or
     * alive reply fire again.
     */
    public void setRideStarted(boolean rideStarted) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Is Ride started -> " + rideStarted);
        isRideStarted = rideStarted;
    }

    /**
     * Only drops the reference and does not close the socket, after which both connection checks
     * return false.
     */
    public void onSocketDisconnect() {
        if (mSocket != null) {
            mSocket = null;
        }
    }

    /**
     * The background work creates the client and runs it; its result is always null, so nothing
     * uses onPostExecute.
     */
    public class connectTask extends AsyncTask<String, String, TCPClient> {
        @Override
        protected TCPClient doInBackground(String... message) {
            // we create a TCPClient object
            mTcpClient = new TCPClient(ip, port, new TCPClient.OnMessageReceived() {
                @Override
                public void connecting() {
                    setMessage(activity.getString(R.string.connecting));
                }

                @Override
                public void connected(Socket socket) {
                    // once connected, send the request matching the pending action
                    Log.d(TAG, "Connected");
                    // Stored before the request is sent so getConnected is already true while the
                    // request is in flight.
                    mSocket = socket;
                    setMessage(activity.getString(R.string.connected));
                    // Example: ACTION_CLOSE_LOCK sends lockReqCMD; a value matching none of the
                    // six branches sends nothing after connecting.
                    if (action_now == Constant.ACTION_OPEN_LOCK) {
                        unlockReqCMD();
                    } else if (action_now == Constant.ACTION_NOTIFY) {
                        notifyReqCMD();
                    } else if (action_now == Constant.ACTION_ALIVE) {
                        aliveReqCMD();
                    } else if (action_now == Constant.ACTION_CLOSE_LOCK) {
                        lockReqCMD();
                    } else if (action_now == Constant.ACTION_PAUSE_LOCK) {
                        pauseReqCMD();
                    } else if (action_now == Constant.ACTION_PAUSE_UNLOCK) {
                        resumeReqCMD();
                    }
                }

                @Override
                public void messageReceived(String message) {
                    try {
                        // Parsing or listener errors, such as a reply whose cmd is missing, are
                        // caught here and printed so they do not propagate into TCPClient.
                        handleResponse(message);
                        if (message != null)
                            System.out.println("Return Message from Socket::::: >>>>> " + message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void disConnected() {
                    Log.d(TAG, "disConnected");
                    // A plain disconnect and one with an exception show different texts, and
                    // neither changes mSocket.
                    setMessage(activity.getString(R.string.disconnected));
                }

                @Override
                public void disConnected(Exception ex) {
                    Log.d(TAG, "disConnected with Exception");
                    setMessage(activity.getString(R.string.error_tcp_connection));
                }
            });
            // A cancel issued by onDestroy before this point skips run, so no connection is
            // opened.
            if (isCancelled()) {
                return null;
            }
            // When run returns, a newline is written through the same client.
            mTcpClient.run();
            if (mTcpClient != null) {
                mTcpClient.sendMessage("\n");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Only the first value of each update is recorded.
            super.onProgressUpdate(values);

            // keep each progress value in the list
            progressValues.add(values[0]);
        }

        /**
         * All connection status text reaches the UI only through updateMessage.
         */
        private void setMessage(String message) {
            setogglistener.updateMessage(message);
        }
    }
}
