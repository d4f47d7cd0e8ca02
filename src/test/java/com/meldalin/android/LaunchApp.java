/*
 * Drives one full app launch as a Robolectric test that can also be started from a plain main
 * method. The servers are started first and stopped in a finally block, so an exception anywhere
 * in the launch still stops them. The splash is built, then the test waits in two stages: until
 * the session holds environment data, then for a further idle period. Only after that is the
 * splash's started intent read, and the screen it names is built with that same intent.
 */
package com.meldalin.android;

import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldalin.android.ui.main.splash.SplashActivity;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.StandInServers;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the app under Robolectric, its host here. Starts the stand-in servers, launches the
 * launcher activity, waits through the splash, shows the screen it leads to, prints that screen's views
 * with their texts and writes a screenshot to target/launch.png. Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        // Running the class through JUnitCore keeps the Robolectric runner, so the Android
        // environment exists even when started from main.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status is 0 only when the whole run succeeded; each failure's trace is printed
        // first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StandInServers.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Session session = new Session(RuntimeEnvironment.getApplication());
            // Polls a separate Session built on the same application until the splash's startup
            // work has stored environment data.
            waitFor(() -> session.getEnvironmentData() != null);
            // Gives the splash time to start its next screen before the started intent is read.
            idleFor(3000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // If the splash started nothing, the splash itself is inspected; otherwise the
            // component class is loaded by name and built with the same intent, so its extras
            // reach the new activity.
            Activity shown = next == null ? splash
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idleFor(1000);
            System.out.println("Shown: " + shown.getClass().getName());
            View root = shown.getWindow().getDecorView();
            print(root, "");
            // The bitmap takes the decor view's laid-out size from setup(); under the class's
            // native graphics mode the draw yields real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the stream cannot open if target
            // does not exist there.
            try (OutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/launch.png");
        } finally {
            StandInServers.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no id part; others print their resource entry name after '#'.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level of children is indented by two more spaces than its parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
