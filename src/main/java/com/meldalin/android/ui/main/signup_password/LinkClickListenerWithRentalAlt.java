package com.meldalin.android.ui.main.signup_password;

import android.widget.TextView;

import com.meldalin.android.R;
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * Routes link taps by the tapped link's text, compared case-insensitively with the terms, privacy
 * and rental agreement strings. Each match opens ActivityTermsandservices with that page and its
 * title.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"}) class LinkClickListenerWithRentalAlt implements BetterLinkMovementMethod.OnLinkClickListener {
    final ActivitySignupPassword outerActivity;

    LinkClickListenerWithRentalAlt(ActivitySignupPassword outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public boolean onClick(TextView textView, String url) {
        if (url.equalsIgnoreCase(outerActivity.getString(R.string.terms_and_services_text)))
            outerActivity.startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.scooterservice.example/terms-and-conditions.html", outerActivity.getString(R.string.terms_and_services_text)));
        else if (url.equalsIgnoreCase(outerActivity.getString(R.string.privacy_policy_text)))
            outerActivity.startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.scooterservice.example/privacy.html", outerActivity.getString(R.string.privacy_policy_text)));
        else if (url.equalsIgnoreCase(outerActivity.getString(R.string.rental_agreement)))
            outerActivity.startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "", outerActivity.getString(R.string.rental_agreement)));
        // Returns true for every link, matched or not, so the movement method never handles the
        // tap itself.
        return true;
    }
}
