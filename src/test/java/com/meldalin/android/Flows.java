package com.meldalin.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.meldalin.android.api.MeldalinApi;
import com.meldalin.android.api.Service;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.aws.CognitoUserAuthListener;
import com.meldalin.android.aws.CognitoUserDetailListener;
import com.meldalin.android.controller.GetUserEnvironmentData;
import com.meldalin.android.controller.UserRegisterController;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps that the job tests share: waiting on the main looper, a signed-up and signed-in rider. */
public final class Flows {

    private Flows() {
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

    /** Lets the main looper's clock run on, e.g. through the splash delay. */
    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        ActivityController<A> controller = Robolectric.buildActivity(expected, next).setup();
        return controller.get();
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
}
