/*
 * Base screen for the app's activities. onCreate locks portrait, restores Icepick state and
 * injects dependencies. It then applies the fullscreen flag and the gradient background, inflates
 * the subclass layout, binds views with ButterKnife, and calls initControl followed by
 * setListener. Subclasses supply the layout id, the fullscreen choice and these hooks. The toolbar
 * and progress helpers work on the optional bound title view and on ProgressDialog.instance(), and
 * the Google API callbacks only log.
 */
package com.meldalin.android.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.utils.AppLog;
import com.meldalin.android.utils.ProgressDialog;

import icepick.Icepick;

public abstract class BaseActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = ActivityLogin.class.getSimpleName();
    /**
     * Kept from onCreate so that isActivityRestart can tell a recreation (non-null bundle) from a
     * first launch.
     */
    public Bundle savedInstanceState;
    /**
     * Optional binding that stays null when the subclass layout has no view with this id, which is
     * why setToolbarTitle checks it.
     */
    @BindView(R.id.tvToolbarTitle)
    @Nullable
    CustomTextView tvToolbarTitle;
    private Unbinder unbinder;

    /**
     * Only on API 21 and above: lets the window draw behind the system bars and paints the window
     * background with the gradient drawable. Older versions are left unchanged.
     */
    @TargetApi(21)
    public static void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.bg_gradient);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Icepick restores fields saved in onSaveInstanceState. On a first launch the bundle is
        // null and those fields keep their initial values.
        Icepick.restoreInstanceState(this, savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        App.getApp().getComponent().inject(this);

        if (isFullScreen()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setStatusBarGradiant(this);

        // A zero layout id skips setContentView and only logs, but binding and both hooks still
        // run afterwards.
        if (setLayout() != 0) {
            setContentView(setLayout());
            // The subclass layout's root is the first child of the content frame, and only a
            // ViewGroup root gets the common background colour.
            ViewGroup contentFrame = findViewById(android.R.id.content);
            View layoutRoot = contentFrame.getChildAt(0);
            if (layoutRoot instanceof ViewGroup) {
                layoutRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.colorViewBackground));
            }
        } else {
            AppLog.Log(this, "Please check setLayout method... ");
        }
        // Bound after setContentView so the lookups find the inflated views. The Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitle("");

        // initControl runs before setListener, so listeners can rely on views the subclass has
        // already prepared.
        initControl();
        setListener();
    }

    /**
     * Set layout resource Id to view. If it is 0, an error message is logged.
     */

    protected abstract int setLayout();

    protected abstract void initControl();

    protected abstract void setListener();

    protected abstract boolean isFullScreen();

    protected abstract boolean isCheckForceUpdate();


    public void setImageFullscreen() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * The title is upper-cased with the default locale. It must be non-null when the title view
     * exists, and the call does nothing when the layout has none.
     */
    public void setToolbarTitle(String title) {
        if (tvToolbarTitle != null)
            tvToolbarTitle.setText(title.toUpperCase());
    }

    public void showProgress() {
        ProgressDialog.instance().show(this, getString(R.string.please_wait));
    }

    public void showProgress(String Msg) {
        ProgressDialog.instance().show(this, Msg);
    }

    public void dismissProgress() {
        ProgressDialog.instance().dismiss();
    }

    /**
     * The toolbar must become the support action bar first, since getSupportActionBar is only set
     * after that. The listener then handles taps on the up arrow.
     */
    public void setBackArrow(Toolbar toolbar, String title, View.OnClickListener listener) {
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        setToolbarTitle(title);
        toolbar.setNavigationOnClickListener(listener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after super, so Icepick-annotated fields go into the same bundle that onCreate
        // reads back.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "Connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "GoogleApiClient is suspended with cause code: " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "GoogleApiClient failed to connect: " + connectionResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True when onCreate received a saved bundle, meaning the activity was recreated rather than
     * launched fresh.
     */
    public boolean isActivityRestart() {
        return (savedInstanceState != null);
    }
}
