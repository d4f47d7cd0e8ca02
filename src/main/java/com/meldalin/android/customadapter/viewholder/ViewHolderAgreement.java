/*
 * Binds one agreement row made of a checkbox and a text view whose HTML content is parsed and made
 * clickable. setAgreement renders the HTML and then installs a link listener. That listener maps
 * the known terms and privacy URLs to ActivityTermsandservices with a localized title, and sends
 * mailto: links to an email app through ACTION_SENDTO. The three ClickableSpan fields build the
 * same kind of intent but with a fixed English title. mContext, supplied at construction, starts
 * every activity.
 */
package com.meldalin.android.customadapter.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;
import com.meldalin.android.utils.ToastUtil;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class ViewHolderAgreement extends RecyclerView.ViewHolder {

    @BindView(R.id.tvAgreementPoint)
    CustomTextView tvAgreementPoint;
    @BindView(R.id.cbAgreement)
    public CheckBox cbAgreement;
    /**
     * Used to start every activity and to read strings, while each intent is built from the
     * clicked view's context.
     */
    private final Context mContext;
    /**
     * Opens the terms page with a fixed English title, unlike the localized title used by the link
     * listener in setAgreement.
     */
    private ClickableSpan termsOfServiceSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            mContext.startActivity(ActivityTermsandservices.
                    createIntent(view.getContext(),
                            "http://www.rideservice.example/terms-and-conditions.html",
                            "Terms of Service"));
        }

        // Because super is not called, neither the default link colour nor the underline is
        // applied, so the span text keeps the paint's normal colour.
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    private ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            mContext.startActivity(ActivityTermsandservices.
                    createIntent(view.getContext(), "http://www.rideservice.example/privacy.html",
                            "Privacy Policy"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    private ClickableSpan termsOfRentalSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            mContext.startActivity(ActivityTermsandservices.
                    createIntent(view.getContext(),
                            "",
                            "Terms of Rental"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };


    /**
     * The context is stored and the views are bound here. Both must be in place before
     * setAgreement runs, since it uses the bound text view and mContext.
     */
    public ViewHolderAgreement(@NonNull View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        ButterKnife.bind(this, itemView);

    }


    public void setAgreement(String data) {
        tvAgreementPoint.setMovementMethod(LinkMovementMethod.getInstance());
        // The fromHtml overload that takes flags exists from API 24, and older devices only have
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvAgreementPoint.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvAgreementPoint.setText(Html.fromHtml(data));
        }
        // Runs after setText because linkifyHtml works on the links already present in the parsed
        // text.
        BetterLinkMovementMethod.linkifyHtml(tvAgreementPoint).setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
            @Override
            public boolean onClick(TextView textView, String url) {
                // URLs are compared case-insensitively against the exact page addresses, so a link
                // with a trailing slash or a query string does not match these branches.
                if (url.equalsIgnoreCase("http://www.rideservice.example/terms-and-conditions.html")) {
                    mContext.startActivity(ActivityTermsandservices.
                            createIntent(textView.getContext(),
                                    "http://www.rideservice.example/terms-and-conditions.html",
                                    mContext.getString(R.string.terms_and_services_text)));
                } else if (url.equalsIgnoreCase("http://www.rideservice.example/privacy.html")) {
                    mContext.startActivity(ActivityTermsandservices.
                            createIntent(textView.getContext(), "http://www.rideservice.example/privacy.html",
                                    mContext.getString(R.string.privacy_policy_text)));
                } else if (url.equalsIgnoreCase("")) {
                    mContext.startActivity(ActivityTermsandservices.
                            createIntent(textView.getContext(),
                                    "",
                                    mContext.getString(R.string.rental_agreement)));
                } else if (url.startsWith("mailto:")) {
                    // ACTION_SENDTO with a mailto: URI limits the handling apps to those that
                    // accept that scheme.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    // Any other URL is ignored, because the click is still reported as handled.
                    // Without an email app the rider is told so.
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.message(mContext, mContext.getString(R.string.no_email_app));
                    }
                }
                // Returning true marks every link click as handled here.
                return true;
            }
        });
    }

}
