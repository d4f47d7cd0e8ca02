/*
 * Handles link taps for text driven by BetterLinkMovementMethod. It compares the tapped link's
 * value, ignoring case, against the terms and privacy strings, and opens the matching page in
 * ActivityTermsandservices with that string as its title.
 */
package com.meldalin.android.ui.main.signup_password;

import android.widget.TextView;

import com.meldalin.android.R;
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"}) class LinkClickListenerTermsPrivacy implements BetterLinkMovementMethod.OnLinkClickListener {
    // Used to resolve strings and start activities, so this listener holds on to the activity for
    // as long as the text view keeps it.
    final ActivitySignupPassword outerActivity;

    LinkClickListenerTermsPrivacy(ActivitySignupPassword outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public boolean onClick(TextView textView, String url) {
        // The link value is compared with display text rather than an address, so it only matches
        // links whose target is written as that text.
        if (url.equalsIgnoreCase(outerActivity.getString(R.string.terms_and_services_text)))
            outerActivity.startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.scooterservice.example/terms-and-conditions.html", outerActivity.getString(R.string.terms_and_services_text)));
        else if (url.equalsIgnoreCase(outerActivity.getString(R.string.privacy_policy_text)))
            outerActivity.startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.scooterservice.example/privacy.html", outerActivity.getString(R.string.privacy_policy_text)));

        // Returning true marks the click as handled even when nothing matched, so no default link
        // action runs for other links.
        return true;
    }
}
