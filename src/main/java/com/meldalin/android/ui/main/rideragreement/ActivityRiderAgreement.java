/*
 * Shows a checklist of agreement items that must all be ticked before the bottom button closes the
 * screen. setLayout and initControl prepare the layout and the list's layout manager. setListener
 * then starts the button disabled and gray, fills the note text with tappable links and hands the
 * string array to an AdapterAgreement. The adapter reports the current selection through
 * onItemSelected, which enables and recolors the button only when every item is selected and
 * copies that result into the static isEnabled flag. Tapping a recognized link opens an in-app
 * page with a matching title.
 */
package com.meldalin.android.ui.main.rideragreement;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.R;
import com.meldalin.android.customadapter.AdapterAgreement;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;

import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class ActivityRiderAgreement extends BaseActivity implements AdapterAgreement.OnItemSelectedListener {

    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;
    /**
     * Loaded in setListener from the array resource; its length is the count that onItemSelected
     * compares the selection against.
     */
    String[] agreementList;

    @BindView(R.id.rvAgreement)
    RecyclerView rvAgreement;
    /**
     * Static, so the last result outlives this activity after it finishes and can be read from
     * other classes; only onItemSelected writes it.
     */
    public static boolean isEnabled;

    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_rider_aggrement;
    }

    @Override
    protected void initControl() {
        rvAgreement.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    protected void setListener() {
        // The button starts locked, gray and unclickable, until onItemSelected sees a full
        // selection.
        btnGreen.setBackground(getResources().getDrawable(R.drawable.rounded_button_bg_gray));
        btnGreen.setEnabled(false);
        tvNoteMessage.setVisibility(TextView.VISIBLE);
        tvNoteMessage.setGravity(Gravity.LEFT);

        tvNoteMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, so older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvNoteMessage.setText(Html.fromHtml(getString(R.string.goat_note), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvNoteMessage.setText(Html.fromHtml(getString(R.string.goat_note)));
        }

        // The listener returns true for every URL, marking each click as handled, so a link that
        // matches no branch does nothing.
        BetterLinkMovementMethod.linkifyHtml(tvNoteMessage).setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
            @Override
            public boolean onClick(TextView textView, final String url) {
                if (url.equalsIgnoreCase("http://www.rideshare.example/terms-and-conditions.html")) {
                    startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.rideshare.example/terms-and-conditions.html", getString(R.string.terms_and_services_text)));
                } else if (url.equalsIgnoreCase("http://www.rideshare.example/privacy.html")) {
                    startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "http://www.rideshare.example/privacy.html", getString(R.string.privacy_policy_text)));
                } else if (url.equalsIgnoreCase("")) {
                    startActivity(ActivityTermsandservices.createIntent(textView.getContext(), "", getString(R.string.rental_agreement)));
                }
                return true;
            }
        });
        btnGreen.setText(getString(R.string.done).toUpperCase());
        tvTitle.setText(getString(R.string.rider_agreement));
        // The array must be assigned before the adapter is built, because the adapter's callbacks
        // are checked against its length.
        agreementList = getResources().getStringArray(R.array.array_agreement);
        AdapterAgreement adapterAgreement = new AdapterAgreement(getApplicationContext(), agreementList, this);
        rvAgreement.setAdapter(adapterAgreement);
    }

    @OnClick(R.id.btnGreen)
    public void onBtnNextClicked() {

        finish();
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onItemSelected(List<String> selectedItemsList) {
        // With four agreement items, three selected keeps the button gray and disabled; selecting
        // the fourth enables it, and unticking one locks it again.
        if (selectedItemsList.size() == agreementList.length) {
            btnGreen.setBackground(getResources().getDrawable(R.drawable.rounded_button_bg));
            btnGreen.setEnabled(true);
            isEnabled = true;
        } else {
            btnGreen.setBackground(getResources().getDrawable(R.drawable.rounded_button_bg_gray));
            btnGreen.setEnabled(false);
            isEnabled = false;
        }

    }
}
