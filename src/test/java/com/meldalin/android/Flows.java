package com.meldalin.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.navigation.NavigationView;
import com.meldalin.android.api.MeldalinApi;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.JourneyDetailReq;
import com.meldalin.android.api.request.PerformOpenJourneyReq;
import com.meldalin.android.api.request.ridegpstracker.Locations;
import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.ridegpstracker.RideGPSTrackerRes;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.aws.CognitoUserAuthListener;
import com.meldalin.android.aws.CognitoUserDetailListener;
import com.meldalin.android.controller.ClaimPromoCodeController;
import com.meldalin.android.controller.GetUserEnvironmentData;
import com.meldalin.android.controller.UserRegisterController;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.HomeFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.ui.main.splash.SplashActivity;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ProgressDialog;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.BackendServer;
import com.meldalin.stub.server.StandInServers;
import com.stripe.android.Stripe;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps that the job tests share: waiting on the main looper, a signed-up and signed-in rider. */
public final class Flows {

    private Flows() {
    }

    /**
     * Starts the stand-in servers before each test; after it, stops them, sets the billing stand-ins
     * back to unpaid and takes down a progress dialog a test left up.
     */
    public static TestRule standInServers() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                StandInServers.start();
            }

            @Override
            protected void after() {
                Stripe.acceptPayments = false;
                BackendServer.paymentsAccepted = false;
                StandInServers.stop();
                RxJavaPlugins.reset();
                ProgressDialog.instance().dismiss();
                shadowOf(getMainLooper()).idle();
            }
        };
    }

    /** Runs the main looper until done holds; requests run on io threads, their answers come here. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The user answers the system's permission prompt that the activity showed last, all granted or
     * all denied, as the system hands the answer back; returns what was asked.
     */
    public static ShadowActivity.PermissionsRequest answerPermissions(Activity activity, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)));
        idleFor(100);
        return asked;
    }

    /** FileProvider keeps the roots of the first test's files folder for the whole run: this test's are found afresh. */
    public static void forgetFileProviderRoots() {
        try {
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Holds every request that the app starts from now on, until release runs them. */
    public static TestScheduler holdRequests() {
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        return held;
    }

    /**
     * Runs the held requests, as answers that come late, and hands what they deliver to the main
     * looper; a request that an answer starts runs in the next round. What they deliver must throw
     * nothing, which would end the app.
     */
    public static void release(TestScheduler held) {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        for (int round = 0; round < 3; round++) {
            held.triggerActions();
            shadowOf(getMainLooper()).idle();
        }
        RxJavaPlugins.reset();
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /** Opens a screen of a new dashboard, leaves the dashboard while the screen's requests run, then lets their answers come. */
    public static void leaveDashboardWhileLoading(Consumer<DashboardActivity> open) {
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        idleFor(200);
        TestScheduler held = holdRequests();
        open.accept(screen.get());
        screen.pause().stop().destroy();
        release(held);
    }

    /** Lets the main looper's clock run on, e.g. through the splash delay. */
    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the given activity to start another and starts that one, as the system would. */
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        return followTo(from, expected).get();
    }

    /** The same, returning the controller of the screen started, e.g. to recreate it. */
    public static <A extends Activity> ActivityController<A> followTo(Activity from, Class<A> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The code of the last sign-in SMS the device received. */
    public static String lastSmsCode() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(sent.get(i).getAction())) {
                Matcher digits = Pattern.compile("\\d{4,8}").matcher(sent.get(i).getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
                assertTrue(digits.find());
                return digits.group();
            }
        }
        throw new AssertionError("no SMS received");
    }

    public static Service service(Session session) {
        Application app = RuntimeEnvironment.getApplication();
        return new Service(NetworkInfoUtil.getRetrofit(session, app).create(MeldalinApi.class));
    }

    /**
     * A rider who signed up, confirmed the SMS code, signed in and registered with the backend, through the
     * app's own AWSManger and controllers, as the sign-up screens join them. Returns the app's Session.
     */
    public static Session signedInRider(String countryCode, String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        Session session = new Session(app);
        Service service = service(session);
        AtomicBoolean done = new AtomicBoolean();
        new GetUserEnvironmentData(app, session, service).getDetail(new GetUserEnvironmentData.UserEnvironmentDataListener() {
            @Override
            public void success() {
                done.set(true);
            }

            @Override
            public void fail() {
                throw new AssertionError("no environment data");
            }
        });
        waitFor(done::get);
        AWSManger.create(app, session);
        String userId = countryCode + phone;
        done.set(false);
        AWSManger.instance().sigup("Anna", "Rider", phone, "anna@example.com", password, countryCode, "f", new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser user, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
                done.set(true);
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        waitFor(done::get);
        idleFor(3000);
        done.set(false);
        AWSManger.instance().getConfirmSignUp(app, lastSmsCode(), userId, new GenericHandler() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        waitFor(done::get);
        done.set(false);
        AWSManger.instance().getAuthentication(userId, password, new CognitoUserAuthListener() {
            @Override
            public void onSuccess(CognitoUserSession userSession) {
                AWSManger.instance().getUserDetail(app, userId, session, userSession, new CognitoUserDetailListener() {
                    @Override
                    public void onSuccess() {
                        done.set(true);
                    }

                    @Override
                    public void onFailure() {
                        throw new AssertionError("no user details");
                    }
                });
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        waitFor(done::get);
        done.set(false);
        new UserRegisterController(app, session, service, new UserRegisterController.RegisterUserListener() {
            @Override
            public void onRegisterSuccess(boolean isRegisterSuccess) {
                done.set(true);
            }

            @Override
            public void onRegisterFail() {
                throw new AssertionError("not registered");
            }
        }).registerUserAPI();
        waitFor(done::get);
        session.setUserPassword(password);
        session.setFirstTimeLaunch(false);
        return session;
    }

    /** Claims a promo code (WELCOME10 puts money in the wallet) through the app's ClaimPromoCodeController. */
    public static void claim(Session session, String code) {
        AtomicBoolean done = new AtomicBoolean();
        new ClaimPromoCodeController(RuntimeEnvironment.getApplication(), session, service(session)).claim(code,
                new ClaimPromoCodeController.CheckUserFleetListener() {
                    @Override
                    public void success(String message) {
                        done.set(true);
                    }

                    @Override
                    public void fail(String message) {
                        throw new AssertionError(message);
                    }
                });
        waitFor(done::get);
    }

    /** The unlock request the QR screen sends for a vehicle, from a spot in the service area. */
    public static PerformOpenJourneyReq openRequest(String qrCode) {
        PerformOpenJourneyReq req = new PerformOpenJourneyReq();
        req.setBikeQrCode(qrCode);
        req.setSession_key("");
        req.setIs_multiLock("0");
        req.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        req.setLatitude("52.3731");
        req.setLongitude("4.8922");
        return req;
    }

    public static Locations point(int index, double lat, double lon) {
        Locations point = new Locations();
        point.setIndex(index);
        point.setLatitude(String.valueOf(lat));
        point.setLongitude(String.valueOf(lon));
        point.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        return point;
    }

    /** A ride on the vehicle, opened, tracked over about 1.2 km and closed at a parking spot through the app's Service. */
    public static RideData closedRide(Session session, String qrCode) {
        Service service = service(session);
        RideData ride = ok(l -> service.getPerformOpenJourney(openRequest(qrCode), l));
        RideGPSTrackerReq gps = new RideGPSTrackerReq();
        gps.setJourneyId(ride.getJourneyId());
        gps.setImei(ride.getImei());
        gps.setLocations(new ArrayList<>(List.of(point(0, 52.3731, 4.8922), point(1, 52.3641, 4.8828))));
        Flows.<RideGPSTrackerRes>ok(l -> service.getRideGPSTracker(gps, l));
        JourneyDetailReq close = new JourneyDetailReq();
        close.setJourneyId(ride.getJourneyId());
        close.setLatitude("52.3641");
        close.setLongitude("4.8828");
        Flows.<PerformCloseJourneyResp>ok(l -> service.getPerformCloseJourney(close, l));
        return ride;
    }

    /** The data of a Service answer, which must be 200. */
    @SuppressWarnings("unchecked")
    public static <T> T ok(Consumer<ResponseListener<T>> request) {
        Object[] answer = new Object[2];
        request.accept((code, message, data) -> {
            answer[0] = code == 200 ? "" : code + " " + message;
            answer[1] = data;
        });
        waitFor(() -> answer[0] != null);
        assertTrue((String) answer[0], answer[0].equals(""));
        return (T) answer[1];
    }

    /** The message of the alert (the app's AlertDailog) shown last; "" while another dialog is last. */
    public static String lastAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tvMessage);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Taps a view as the user does. ButterKnife ignores taps until the main looper has run the
     * re-enable of the last one, a static flag that a looper reset between tests can leave off.
     */
    public static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the alert with the given message and taps its OK. */
    public static void answerAlert(String message) {
        waitFor(() -> message.equals(lastAlert()));
        tapOk();
    }

    /** Taps OK on the alert shown last. */
    public static void tapOk() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        shadowOf(getMainLooper()).idle();
    }

    /** The rider of signedInRider, signed out again as the drawer's logout leaves the device. */
    public static Session signedOutRider(String countryCode, String phone, String password) {
        Session session = signedInRider(countryCode, phone, password);
        AtomicBoolean done = new AtomicBoolean();
        AWSManger.instance().signOut(session, new GenericHandler() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        waitFor(done::get);
        session.clear();
        session.setFirstTimeLaunch(false);
        return session;
    }

    /** Launches the app (not the first launch) and returns the screen the splash leads to. */
    public static Activity launch() {
        new Session(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        Intent next = splashRoute();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher screen and returns the intent of the screen it leads to. */
    public static Intent splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the clock runs on while the environment data is fetched, through the splash delay
        waitFor(() -> {
            idleFor(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Opens a screen of the dashboard's drawer as the user does: open the drawer, tap the item. */
    public static <F extends Fragment> F openDrawerItem(DashboardActivity dashboard, int itemId, Class<F> screen) {
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = dashboard.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        // No frames are drawn here, so a slide never ends: the drawer closes at once, as at the slide's end.
        drawer.closeDrawer(GravityCompat.START, false);
        idleFor(1000);
        return screen.cast(dashboard.getSupportFragmentManager().findFragmentByTag(screen.getSimpleName()));
    }

    /** The map of a screen's map fragment, once the map has called back. */
    public static GoogleMap mapOf(Fragment screen) {
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> ready[0] = m);
        waitFor(() -> ready[0] != null);
        return ready[0];
    }

    /** Opens the dashboard on its Wallet tab, with location allowed, once the backend's billing data is shown. */
    public static WalletFragment openWallet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        WalletFragment wallet = openHomeTab(dashboard, 2, WalletFragment.class);
        TextView depositStatus = wallet.getView().findViewById(R.id.tvSecurityDepositStatus);
        waitFor(() -> depositStatus.getText().length() > 0);
        return wallet;
    }

    /** Taps the wallet's Add money, picks a way to pay in its chooser (R.id.rbCDN, R.id.rbIdeal) and returns the screen started. */
    public static Intent addMoney(WalletFragment wallet, int way) {
        tap(wallet.getView().findViewById(R.id.btnAddMoney));
        Dialog chooser = ShadowDialog.getLatestDialog();
        tap(chooser.findViewById(way));
        tap(chooser.findViewById(R.id.btnSubmit));
        return shadowOf(wallet.getActivity()).getNextStartedActivity();
    }

    /** Opens a tab of the dashboard's Home screen as the user does (tap it) and returns that tab's screen. */
    public static <F extends Fragment> F openHomeTab(DashboardActivity dashboard, int index, Class<F> screen) {
        idleFor(200);
        tap(((ViewGroup) dashboard.findViewById(R.id.tab_bar)).getChildAt(index));
        idleFor(200);
        Fragment home = dashboard.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        return screen.cast(home.getChildFragmentManager().findFragmentByTag(screen.getSimpleName()));
    }
}
