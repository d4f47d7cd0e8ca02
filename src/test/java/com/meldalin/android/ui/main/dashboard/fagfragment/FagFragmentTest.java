/*
 * Tests the FAQ screen opened from the dashboard drawer while the Stats tab is showing. Unlike the
 * other screen tests, it starts and stops the servers itself. One test must point the "seed"
 * system property at an edited copy of stubs/server/seed.json before the servers start. The
 * teardown clears that property so later tests read the default seed. Whether the seed carries a
 * faqUrl decides if the fragment shows its WebView or its RecyclerView, and without an access
 * token only the server's alert appears.
 */
package com.meldalin.android.ui.main.dashboard.fagfragment;

import static com.meldalin.android.Flows.openDrawerItem;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.stats.StatsFragment;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** FAQs (job D3), from the drawer over the Stats tab: the backend's FAQ page in the WebView, else the expandable list. */
@RunWith(RobolectricTestRunner.class)
public class FagFragmentTest {

    /**
     * Starts the servers before signing in, since the sign-in talks to them; a test needing a
     * changed seed must set the property before calling this.
     */
    private static Session signedInRider() throws Exception {
        StandInServers.start();
        return Flows.signedInRider("31", "612345678", "secret123");
    }

    @After
    public void stopServers() {
        // Clearing the property before stopping keeps an edited seed from leaking into the next
        // test's servers.
        System.clearProperty("seed");
        StandInServers.stop();
    }

    private FagFragment openFaq() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The drawer item is opened over the Stats tab, at index 1.
        Flows.openHomeTab(dashboard, 1, StatsFragment.class);
        return openDrawerItem(dashboard, R.id.nav_faq, FagFragment.class);
    }

    @Test
    public void withoutAFaqPageTheQuestionsAreListedAndOpenOnTap() throws Exception {
        signedInRider();
        FagFragment faq = openFaq();
        waitFor(() -> faq.recyclerView.getAdapter() != null);
        assertEquals(View.GONE, faq.webView.getVisibility());
        RecyclerView list = faq.recyclerView;
        // Robolectric performs no layout pass by itself, so the list is measured and laid out at
        // 1080 by 2000 for its adapter to bind rows. Three rows are expected from the default
        // seed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("How do I unlock a vehicle?", ((TextView) row.findViewById(R.id.tvSubHeading)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.expandableLayout).getVisibility());
        // Tapping the arrow of the first row must expand its hidden answer from GONE to VISIBLE.
        row.findViewById(R.id.ivDownArrow).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandableLayout).getVisibility());
    }

    @Test
    public void aFaqPageFromTheBackendOpensInTheWebViewAndPdfLinksInTheViewer() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Adding faqUrl to the seed is what switches the fragment from the list to the WebView.
        seed.addProperty("faqUrl", "https://help.example/faq.html");
        File changed = File.createTempFile("seed", ".json");
        Files.write(changed.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("seed", changed.getPath());
        signedInRider();

        FagFragment faq = openFaq();
        waitFor(() -> faq.webView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, faq.recyclerView.getVisibility());
        assertEquals("https://help.example/faq.html", shadowOf(faq.webView).getLastLoadedUrl());
        // Simulates the page following a PDF link; the fragment's WebViewClient must reload it
        // through the embedded Google Drive viewer URL asserted next.
        shadowOf(faq.webView).getWebViewClient().shouldOverrideUrlLoading(faq.webView, "https://help.example/rules.pdf");
        assertEquals("http://drive.google.com/viewerng/viewer?embedded=true&url=https://help.example/rules.pdf", shadowOf(faq.webView).getLastLoadedUrl());
    }

    @Test
    public void leavingWhileTheFaqLoadsDropsItsAnswer() throws Exception {
        signedInRider();
        // The shared check in Flows opens the FAQ and leaves the dashboard before the answer
        // arrives.
        Flows.leaveDashboardWhileLoading(dashboard -> openDrawerItem(dashboard, R.id.nav_faq, FagFragment.class));
    }

    @Test
    public void whenNeitherIsGivenTheServersMessageIsShown() throws Exception {
        // Clearing the token after sign-in makes the FAQ request fail, so only the server's
        // sign-in message appears.
        signedInRider().setUserAcceessToken(null);
        openFaq();
        waitFor(() -> Flows.lastAlert().equals("Please sign in again."));
    }
}
