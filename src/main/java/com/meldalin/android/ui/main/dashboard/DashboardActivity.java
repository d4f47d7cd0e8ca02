/*
 * Runs the main signed-in screen: a toolbar, a navigation drawer and a content frame whose
 * sections are fragments held in a map keyed by drawer menu item id. initControl injects the
 * session, fills the drawer header, builds the map and attaches only the home fragment. Other
 * fragments are attached on their first visit and afterwards only shown or hidden, so they are not
 * recreated. A drawer tap only records the chosen id, and the switch happens when the drawer
 * finishes closing. A local BR_SUPPORT broadcast jumps straight to the support section, and logout
 * signs out through AWSManger before restarting at the login screen.
 */
package com.meldalin.android.ui.main.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.google.android.material.navigation.NavigationView;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.dashboard.fagfragment.FagFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.HomeFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.profile.ProfileFragment;
import com.meldalin.android.ui.main.dashboard.ridehistoryfragment.RideHistoryFragment;
import com.meldalin.android.ui.main.dashboard.setting.SettingFragment;
import com.meldalin.android.ui.main.dashboard.supportfragment.SupportFragment;
import com.meldalin.android.ui.main.dashboard.zonefragment.ZoneFragment;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet.FragmentPrivateFleet;
import com.meldalin.android.ui.main.termsandservices.fragment.FragmentTermsandservices;
import com.meldalin.android.utils.FontManager;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.HashMap;

import javax.inject.Inject;

public class DashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, OnFragmentInteractionListener {

    /**
     * Action string for local broadcasts that make this screen show the support section; any
     * component in the app can send it through LocalBroadcastManager.
     */
    public static final String BR_SUPPORT = "br_support";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @Inject
    Session session;

    /**
     * Maps each drawer menu item id to its one fragment instance for the activity's life;
     * swichFragment throws a NullPointerException for any id not put here.
     */
    HashMap<Integer, Fragment> fragmentHashMap = new HashMap<>();
    /**
     * Id of the fragment now shown; it starts at home because setupFragments attaches only the
     * home fragment, so the first switch hides that one.
     */
    private int oldSelectedFrgId = R.id.nav_home;

    /**
     * Menu id picked in the drawer and waiting for the drawer to close; null means no switch is
     * pending.
     */
    Integer itemIdWhenClosed;
    CustomTextView tvName;
    CustomTextView tvEmail;

    @BindView(R.id.logout)
    CustomTextView logout;

    @BindView(R.id.tvAppVersion)
    CustomTextView tvAppVersion;


    /**
     * Switches to support; because swichFragment commits allowing state loss, this does not throw
     * even if the broadcast arrives after the activity has saved its state.
     */
    private BroadcastReceiver supportBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            swichFragment(R.id.nav_support);
        }
    };


    @Override
    protected int setLayout() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initControl() {
        tvAppVersion.setText(getString(R.string.version) + " 3.8 (22) (1)");
        // Injection must come before the header is filled below, since session stays null until
        // then.
        App.getApp().getComponent().inject(DashboardActivity.this);
        FontManager.setDefaultFont(FontManager.Font.LATO_REGULAR);
        setSupportActionBar(toolbar);
        // The toggle ties the toolbar's drawer button to the drawer; overriding onDrawerClosed
        // makes the fragment change wait until the drawer has fully closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                // switch to the item chosen in the drawer once it has closed
                if (itemIdWhenClosed != null) {
                    swichFragment(itemIdWhenClosed);
                    // Clearing it means a later close from the back button or a swipe does not
                    // repeat the switch.
                    itemIdWhenClosed = null;
                }
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

        };
        drawer.addDrawerListener(toggle);

        // syncState makes the toolbar icon match whether the drawer is open or closed right now.
        toggle.syncState();
        View headerLayout = navigationView.getHeaderView(0);

        tvName = headerLayout.findViewById(R.id.tvName);
        tvEmail = headerLayout.findViewById(R.id.tvEmail);

        // The header name and email are filled only when a signup phone number is stored and is
        // not blank.
        if (session.getUserSignupPhonenumber() != null && session.getUserSignupPhonenumber().trim().length() > 0) {
            tvName.setText(session.getUserSignupFirstName() + " " + session.getUserSignupMiddleName());
            tvEmail.setText(session.getUserSignupEmail());
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.VISIBLE);
        }


        // Every fragment is created now, but only home is attached below; for example, the first
        // swichFragment(R.id.nav_faq) finds no fragment tagged FagFragment and adds it then.
        fragmentHashMap.put(R.id.nav_home, HomeFragment.newInstance());
        fragmentHashMap.put(R.id.nav_ride_history, RideHistoryFragment.newInstance());
        fragmentHashMap.put(R.id.nav_zones, ZoneFragment.newInstance());
        fragmentHashMap.put(R.id.nav_profile, ProfileFragment.newInstance());
        fragmentHashMap.put(R.id.nav_faq, FagFragment.newInstance());
        fragmentHashMap.put(R.id.nav_support, SupportFragment.newInstance());
        fragmentHashMap.put(R.id.nav_setting, SettingFragment.newInstance());
        fragmentHashMap.put(R.id.nav_join_private_fleet, FragmentPrivateFleet.newInstance(DashboardActivity.class.getSimpleName()));
        fragmentHashMap.put(R.id.nav_safety, FragmentTermsandservices.newInstance("https://www.scooterco.example/safety/", getString(R.string.safety)));
        setupFragments();

        // Registered last because the receiver calls swichFragment, which needs the map filled
        // above.
        initBroadcastReceiver();
    }

    @Override
    protected void setListener() {
        navigationView.setNavigationItemSelectedListener(this);

        MenuItem rideHistoryMenu = navigationView.getMenu().findItem(R.id.nav_ride_history);
        Drawable drawable = ContextCompat.getDrawable(DashboardActivity.this, R.drawable.icon_nav_ride_scooter);
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        // SRC_ATOP keeps the icon's shape and paints it in the primary colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        rideHistoryMenu.setIcon(drawable);


        logout.setOnClickListener(view -> {

            // Offline taps stop here with a toast and leave the session untouched.
            if (!NetworkInfoUtil.getNetworkInfo(DashboardActivity.this)) {
                ToastUtil.endInternetError(DashboardActivity.this);
                return;
            }

            showProgress();
            AWSManger.instance().signOut(session, new GenericHandler() {
                @Override
                public void onSuccess() {
                    dismissProgress();
                    // The flag is set after clear, so it is written into the emptied session
                    // rather than before the wipe.
                    session.clear();
                    session.setFirstTimeLaunch(false);
                    Intent intent = new Intent(DashboardActivity.this, ActivityLogin.class);
                    startActivity(intent);
                    // finishAffinity also closes the activities below this one in the task, so
                    // back from the login screen cannot reopen the dashboard.
                    finishAffinity();
                }

                @Override
                public void onFailure(Exception exception) {
                    dismissProgress();
                    // On failure only an error toast is shown and the local session is kept.
                    ToastUtil.endpointError(DashboardActivity.this);
                }
            });

        });

    }

    private void initBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(supportBroadcastReceiver,
                new IntentFilter(BR_SUPPORT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initBroadcastReceiver so the receiver does not outlive
        // the activity.
        if (supportBroadcastReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(supportBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is closed does it fall through to
        // the default back handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // With no network the drawer closes without recording a new choice, and returning false
        // leaves the tapped item unselected.
        if (!NetworkInfoUtil.getNetworkInfo(DashboardActivity.this)) {
            ToastUtil.endInternetError(DashboardActivity.this);
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }
        // Handle navigation view item clicks here.
        itemIdWhenClosed = item.getItemId();

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The id must be a key of fragmentHashMap. The fragment is attached once under its class's
     * simple name, and after that a call only hides the previous fragment and shows this one, so
     * each fragment keeps its views and state between visits.
     */
    public void swichFragment(int id) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        String tag = fragmentHashMap.get(id).getClass().getSimpleName();

        if (getSupportFragmentManager().findFragmentByTag(tag) == null)
            fragmentTransaction.add(R.id.frameLayout, fragmentHashMap.get(id), tag);

        fragmentTransaction.hide(fragmentHashMap.get(oldSelectedFrgId));
        fragmentTransaction.show(fragmentHashMap.get(id));

        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // onSaveInstanceState, at the cost that this change can be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss();

        oldSelectedFrgId = id;
    }

    private void setupFragments() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The tag equals what swichFragment computes for the home entry, so switching back to home
        // finds it and does not add it a second time.
        fragmentTransaction.add(R.id.frameLayout, fragmentHashMap.get(R.id.nav_home), HomeFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result to the fragment the manager finds in the content frame; nothing is
        // forwarded when none is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are forwarded the same way as activity results above.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (fragment != null)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return true;
    }
}
