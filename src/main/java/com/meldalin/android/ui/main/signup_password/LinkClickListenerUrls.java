/*
 * Handles link taps for text driven by BetterLinkMovementMethod. It compares the tapped link
 * against the fixed terms and privacy addresses, ignoring case, and opens the matching page in
 * ActivityTermsandservices under its localized title.
 */
package com.meldalin.android.ui.main.signup_password;

import android.widget.TextView;

import com.meldalin.android.R;
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"}) class LinkClickListenerUrls implements BetterLinkMovementMethod.OnLinkClickListener {
    final ActivitySignupPassword outerActivity;

    LinkClickListenerUrls(ActivitySignupPassword outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public boolean onClick(TextView textView, String url) {
        // Here the match is on the address itself, so the link in the text must carry exactly this
        // address, apart from letter case.
        if (url.equalsIgnoreCase("http://www.scooterservice.example/terms-and-conditions.html"))
            outerActivity.startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.scooterservice.example/terms-and-conditions.html", outerActivity.getString(R.string.terms_and_services_text)));
        else if (url.equalsIgnoreCase("http://www.scooterservice.example/privacy.html"))
            outerActivity.startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.scooterservice.example/privacy.html", outerActivity.getString(R.string.privacy_policy_text)));
        // Every tap counts as handled, including addresses that match neither branch, which then
        // do nothing.
        return true;
    }
}
