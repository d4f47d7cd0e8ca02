/*
 * Takes a membership code and verifies it. A verify click checks for a non-empty field, shows
 * progress and passes the code to the presenter, which answers through onVarifyCodeSuccess or
 * onVarifyCodeFail. The screen_name argument picks the mode. If it equals ActivityPrivateFleet's
 * simple name, skip stays visible and confirming success opens the dashboard; otherwise skip is
 * hidden and success only clears the field. Session and service must be injected before the
 * presenter is built from them.
 */
package com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.private_fleet.ActivityPrivateFleet;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class FragmentPrivateFleet extends BaseFragment implements FragmentPrivateFleetView {


    @BindView(R.id.etCode)
    CustomEdittext etCode;
    @BindView(R.id.btnSkip)
    CustomButton btnSkip;
    @BindView(R.id.btnVerify)
    CustomButton btnVerify;
    @BindView(R.id.ivPrivateFleetMessage)
    CustomTextView ivPrivateFleetMessage;
    /**
     * Holds the "screen_name" argument, read in initControl and compared in viewCreatedView and in
     * the success handler.
     */
    String screenName;

    @Inject
    Session session;
    @Inject
    Service service;

    private FragmentPrivateFleetPresenter privateFleetPresenter;

    /**
     * initControl reads "screen_name" back from the arguments, so the fragment has to be created
     * through this factory.
     */
    public static FragmentPrivateFleet newInstance(String screen_name) {
        Bundle mBundle = new Bundle();
        mBundle.putString("screen_name", screen_name);

        FragmentPrivateFleet mFragmentPrivateFleet = new FragmentPrivateFleet();
        mFragmentPrivateFleet.setArguments(mBundle);
        return mFragmentPrivateFleet;
    }


    @Override
    protected int setFragmentLayout() {
        // Without this call onPrepareOptionsMenu is never invoked, and the search item stays
        // visible.
        setHasOptionsMenu(true);
        return R.layout.fragmet_join_private_fleet;

    }

    @Override
    protected void initControl() {
        // Injection has to run first because session and service are handed to the presenter on
        // the next line.
        App.getApp().getComponent().inject(this);
        screenName = getArguments().getString("screen_name");
        privateFleetPresenter = new FragmentPrivateFleetPresenterImpl(getContext(),
                service,
                session,
                this);
    }

    @Override
    protected void viewCreatedView(View view) {
        if (!screenName.equalsIgnoreCase(ActivityPrivateFleet.class.getSimpleName())) {
            // Wrap-content size with weight 0 makes the verify button take only the space its
            // content and padding need.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            btnVerify.setLayoutParams(params);

            // Converts 30dp to pixels with rounding: at density 2.0, 30 × 2.0 + 0.5 = 60.5, which
            // truncates to 60 px. The padding goes on the left and right only, and the existing
            // top and bottom padding is kept.
            int horizontalMarginPadding = (int) (30f * getResources().getDisplayMetrics().density + 0.5f);
            btnVerify.setPadding(horizontalMarginPadding, btnVerify.getPaddingTop(), horizontalMarginPadding, btnVerify.getPaddingBottom());
            btnSkip.setVisibility(View.GONE);
            ivPrivateFleetMessage.setText(getString(R.string.private_fleet_screen_message));
        } else {
            // When skip stays visible, the message gets the if_not_please_skip text, joined by a
            // single space.
            ivPrivateFleetMessage.setText(getString(R.string.private_fleet_screen_message) + " " + getString(R.string.if_not_please_skip));
        }
    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.btnSkip)
    public void onBtnSkipClicked() {
        startActivity(new Intent(getContext(), DashboardActivity.class));
        // finishAffinity closes this activity and those below it in the task, so going back from
        // the dashboard does not return here.
        getActivity().finishAffinity();
    }

    @OnClick(R.id.btnVerify)
    public void onBtnVerifyClicked() {

        if (validation()) {
            showProgress();
            // Progress appears only after validation passes, and both callbacks dismiss it.
            privateFleetPresenter.varifyCode(etCode.getText().toString());
        }
    }

    private boolean validation() {
        if (ValidationUtil.isEmpty(etCode)) {
            new AlertDailog(getContext()).setStringMessage(getString(R.string.please_enter_membership_code)).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onVarifyCodeSuccess(String message) {
        dismissProgress();
        try {
            // The session flag is set and navigation happens only when the user taps the alert.
            // Outside ActivityPrivateFleet mode, that tap clears the field and marks the fleet
            // joined.
            new AlertDailog(getContext()).setStringMessage(message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etCode.setText("");
                    session.setPrivateFleet(true);
                    if (screenName.equalsIgnoreCase(ActivityPrivateFleet.class.getSimpleName())) {
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        startActivity(intent);
                        getActivity().finishAffinity();
                    }
                }
            }).show();
        } catch (Exception e) {
            // Any exception while building or showing the alert is printed and reported through
            // the endpoint-error toast.
            e.printStackTrace();
            ToastUtil.endpointError(getContext());
        }
    }

    @Override
    public void onVarifyCodeFail(String message) {
        // A failure sets the private-fleet flag to false, even if an earlier attempt had set it to
        // true.
        session.setPrivateFleet(false);
        dismissProgress();
        new AlertDailog(getContext()).setStringMessage(message).show();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search item when the host menu has one, and resets the toolbar title each time
        // the menu is prepared.
        if (menu != null) {
            MenuItem itemSearch = menu.findItem(R.id.action_search);
            if (itemSearch != null) itemSearch.setVisible(false);

        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.join_private_fleet));
    }
}
