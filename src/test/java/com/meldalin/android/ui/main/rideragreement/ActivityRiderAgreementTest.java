/*
 * Checks ActivityRiderAgreement. The RecyclerView is laid out by hand so each agreement point gets
 * a child view, and each checkbox is ticked in turn while btnGreen stays disabled until the last;
 * unticking one disables it again. Links are tapped through tapLink, which calls
 * BetterLinkMovementMethod's private dispatchUrlClick directly. The note's second link must open
 * ActivityTermsandservices on the privacy page, and a point's link must start an activity carrying
 * a uri extra.
 */
package com.meldalin.android.ui.main.rideragreement;

import static com.meldalin.android.Flows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/** The rider agreement (job A14): Done only when every point is ticked; its links open the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRiderAgreementTest {

    /**
     * Taps a link of the text. Robolectric's text metrics cannot place a touch on a link, so the
     * click goes in where the app's link movement method hands on a touch that hit the link.
     */
    private static void tapLink(TextView text, int index) throws Exception {
        Spanned spanned = (Spanned) text.getText();
        // index picks among the text's ClickableSpans in getSpans order; an index past the last
        // span throws ArrayIndexOutOfBoundsException.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[index];
        Method dispatch = BetterLinkMovementMethod.class.getDeclaredMethod("dispatchUrlClick", TextView.class, ClickableSpan.class);
        dispatch.setAccessible(true);
        // The text's own movement method is the receiver, so the app's URL handler runs just as it
        // would for a touch on the link.
        dispatch.invoke(text.getMovementMethod(), text, link);
    }

    @Test
    public void doneOpensOnlyWhenEveryPointIsTickedAndTheLinksOpenTheTerms() throws Exception {
        ActivityRiderAgreement agreement = Robolectric.buildActivity(ActivityRiderAgreement.class).setup().get();
        RecyclerView points = agreement.rvAgreement;
        points.measure(0, 0);
        // An explicit measure and a layout of 1080 by 2000 make the adapter create rows, and
        // getChildCount matches array_agreement only if every row fits that height.
        points.layout(0, 0, 1080, 2000);
        assertEquals(agreement.getResources().getStringArray(R.array.array_agreement).length, points.getChildCount());
        for (int i = 0; i < points.getChildCount(); i++) {
            // Checked before each tick, so Done stays disabled while fewer than all boxes are
            // ticked.
            assertFalse(agreement.btnGreen.isEnabled());
            ((CheckBox) points.getChildAt(i).findViewById(R.id.cbAgreement)).performClick();
        }
        assertTrue(agreement.btnGreen.isEnabled());
        CheckBox first = points.getChildAt(0).findViewById(R.id.cbAgreement);
        // Unticking one box disables Done again; the second click restores every tick before the
        // links are tried.
        first.performClick();
        assertFalse(agreement.btnGreen.isEnabled());
        first.performClick();

        tapLink(agreement.tvNoteMessage, 1);
        ActivityTermsandservices page = Flows.follow(agreement, ActivityTermsandservices.class);
        assertEquals("http://www.rideshare.example/privacy.html", shadowOf((WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl());
        // The page loads the privacy URL into its WebView and shows privacy_policy_text in upper
        // case as its title.
        assertEquals(agreement.getString(R.string.privacy_policy_text).toUpperCase(), ((TextView) page.findViewById(R.id.tvToolbarTitle)).getText().toString());
        tapLink(points.getChildAt(1).findViewById(R.id.tvAgreementPoint), 0);
        // The point's link is checked through the uri extra of the next started activity, which is
        // not built.
        assertEquals("http://www.rideservice.example/terms-and-conditions.html", shadowOf(agreement).getNextStartedActivity().getStringExtra("uri"));

        tap(agreement.btnGreen);
        // With every box ticked, Done closes the agreement.
        assertTrue(agreement.isFinishing());
    }
}
