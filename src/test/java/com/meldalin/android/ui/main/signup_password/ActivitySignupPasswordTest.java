/*
 * Checks the agreement text on the password screen. Each clickable link must cover the right words
 * and, when clicked, open the terms page with the matching address loaded in its web view and the
 * matching toolbar title.
 */
package com.meldalin.android.ui.main.signup_password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The terms and privacy links of sign-up open the in-app web page (job A13). */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignupPasswordTest {

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPagesInTheApp() {
        ActivitySignupPassword signup = Robolectric.buildActivity(ActivitySignupPassword.class).setup().get();
        Spanned agreement = (Spanned) signup.tvTermsandservices.getText();
        // Links come in text order, so the first must be the terms and the second the privacy
        // policy, in the same order as the rows of pages.
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        String[][] pages = {
                {"Terms of Service", "http://www.scooterservice.example/terms-and-conditions.html", "TERMS OF SERVICE"},
                {"Privacy Policy", "http://www.scooterservice.example/privacy.html", "PRIVACY POLICY"}};
        for (int i = 0; i < pages.length; i++) {
            ClickableSpan link = links[i];
            // The trim lets spaces at the edges of the span pass.
            assertEquals(pages[i][0], agreement.subSequence(agreement.getSpanStart(link), agreement.getSpanEnd(link)).toString().trim());
            link.onClick(signup.tvTermsandservices);
            // Each click starts a new page, taken with follow before the next link is tried.
            ActivityTermsandservices page = Flows.follow(signup, ActivityTermsandservices.class);
            WebView web = page.findViewById(R.id.WebView);
            assertEquals(pages[i][1], shadowOf(web).getLastLoadedUrl());
            assertEquals(pages[i][2], ((CustomTextView) page.findViewById(R.id.tvToolbarTitle)).getText().toString());
        }
    }
}
