/*
 * Runs the splash screen: it loads environment data, waits a fixed delay, then picks the next
 * screen based on the stored access token, the network state and the remote session. initControl
 * starts GetUserEnvironmentData, and on success it posts checkUserAccessToken through handler.
 * With a token and a network connection, getAWSToken fetches the Cognito session and then checks
 * for an open journey. Without a network it registers a connectivity receiver that reruns the
 * check. Without a token it opens intro or login. handler and connectivityChangeReceiver are the
 * shared state, and onDestroy releases both.
 */
package com.meldalin.android.ui.main.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.aws.CognitoUserSessionListener;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.controller.CheckUserOpenJourney;
import com.meldalin.android.controller.GetUserEnvironmentData;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.intro.IntroActivity;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.Locale;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity{
    @BindView(R.id.ivImage) @Nullable ImageView ivImage;
    @Inject Service service;
    @Inject Session session;

    /**
     * Created only when environment data loads successfully, so it stays null if that fails;
     * onDestroy checks for that.
     */
    Handler handler;
    GetUserEnvironmentData data;

    @Override
    protected void initControl() {
        // Injection must come first because session and service are passed into
        // GetUserEnvironmentData on the next line.
        App.getApp().getComponent().inject(this);

        data = new GetUserEnvironmentData(this, session, service);

        // Logs the default locale's language code and its display name, for example "en" and
        // "English".
        Log.d("Locale",Locale.getDefault().getLanguage());
        Log.d("Locale",Locale.getDefault().getDisplayLanguage());

        ivImage.setBackground(ContextCompat.getDrawable(this,R.drawable.icon_splash));
        data.getDetail(new GetUserEnvironmentData.UserEnvironmentDataListener() {
            @Override
            public void success() {
                // AWSManger is created before the delayed check because getAWSToken and the
                // sign-out path both go through AWSManger.instance().
                AWSManger.create(SplashActivity.this, session);
                handler = new Handler();
                // Routing waits Constant.SPLASH_TIME milliseconds after the data arrives, not
                // after the screen opens.
                handler.postDelayed(() -> checkUserAccessToken(), Constant.SPLASH_TIME);
            }

            @Override
            public void fail() {
                // On failure only a toast is shown; no check is scheduled, so the screen stays on
                // the splash image.
                ToastUtil.endpointError(SplashActivity.this);
            }
        });
    }

    private void checkUserAccessToken() {
        // A token counts only if it is non-null and non-blank: "  " trims to length 0 and falls
        // through to the intro/login branch.
        if(session.getUserAcceessToken() != null && session.getUserAcceessToken().trim().length() > 0){
            if (NetworkInfoUtil.getNetworkInfo(this)) {
                // Online, the session is fetched once: a later connectivity change runs nothing.
                unRegisterConnectivity();
                showProgress();
                getAWSToken();
            } else {
                ToastUtil.endInternetError(this);
                // If the check reruns while still offline, the existing receiver is kept rather
                // than a second one being registered.
                if(connectivityChangeReceiver == null)
                    registerConnectivity();
            }
        }else{
            // The first-launch flag is cleared after the intro starts, so the next start without a
            // token goes straight to login.
            if(session.isFirstTimeLaunch()) {
                startActivity(new Intent(this, IntroActivity.class));
                session.setFirstTimeLaunch(false);
            }else {
                startActivity(new Intent(this, ActivityLogin.class));
            }
            // finishAffinity closes this screen and the activities below it in the task, so Back
            // cannot return to the splash.
            finishAffinity();
        }
    }

    private void getAWSToken() {
        AWSManger.instance().getSession(this, session, new CognitoUserSessionListener() {
            @Override
            public void onSuccess(CognitoUserSession cognitoUserSession) {
                // Once a Cognito session exists, the open-journey check decides whether to stay
                // here or move to the dashboard.
                new CheckUserOpenJourney(SplashActivity.this, session, service).check(new CheckUserOpenJourney.CheckUserOpenJourneyListener() {
                    @Override
                    public void rideRunning(UserOpenJourneyResp rep) {
                        // Only the progress indicator is hidden; no screen is started from this
                        // branch.
                        dismissProgress();
                    }

                    @Override
                    public void fail() {
                        dismissProgress();
                        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                        finishAffinity();
                    }
                }, true);
            }

            @Override
            public void onFailure() {
                // Without a Cognito session the user is signed out, the local session is cleared
                // and login is shown; if sign-out fails, a toast appears and login is shown.
                AWSManger.instance().signOut(session, new GenericHandler() {
                    @Override
                    public void onSuccess() {
                        dismissProgress();
                        session.clear();
                        finishScreen(new Intent(SplashActivity.this, ActivityLogin.class));
                        finishAffinity();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        ToastUtil.endpointError(SplashActivity.this);
                        // In this branch the local session is not cleared before login opens,
                        // unlike the sign-out success branch.
                        finishScreen(new Intent(SplashActivity.this, ActivityLogin.class));
                    }
                });
            }
        });
    }

    /**
     * Hides progress, opens the given screen and clears the task below it, in that order.
     */
    private void finishScreen(Intent intent) {
        dismissProgress();
        startActivity(intent);
        finishAffinity();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Broadcast receiver for receiving status of connectivity change.
     */
    BroadcastReceiver connectivityChangeReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering is skipped when no receiver was ever registered. A routing still waiting
        // for its delay does not run once the screen is gone.
        unRegisterConnectivity();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void registerConnectivity() {
        connectivityChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra defaults to false and is treated as connected, so
                // it reruns the full token check.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (!noConnectivity) {
                    checkUserAccessToken();
                }
            }
        };
        registerReceiver(connectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * A second call does nothing, and resetting the field to null lets registerConnectivity be
     * called again later.
     */
    public void unRegisterConnectivity() {
        if (connectivityChangeReceiver != null) {
            unregisterReceiver(connectivityChangeReceiver);
            connectivityChangeReceiver = null;
        }
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }
}
