/*
 * Shows the user's offers and lets them claim a promo code. Loading starts in
 * onPrepareOptionsMenu: the dispatcher checks location permission, checkGPS asks LocationManager
 * about GPS, and only on success does the presenter request the list. The answer comes back
 * through onMyOfferListingsuccess, which fills the RecyclerView or shows tvMessage. The presenter
 * needs the injected session and service, so it is built in initControl after injection and
 * disposed in onDestroyView. Claiming sends the trimmed code to ClaimPromoCodeController and keeps
 * the input disabled until the result dialog is closed.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;
import com.meldalin.android.controller.ClaimPromoCodeController;
import com.meldalin.android.customadapter.AdapterMyOffer;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Lets PermissionsDispatcher route the location permission for checkGPS and its denial handler
 * through MyOfferListFragmentPermissionsDispatcher.
 */
@RuntimePermissions
public class MyOfferListFragment extends BaseFragment implements MyOfferListFragmentView {

    /**
     * Left package-visible so the Dagger members injector can write it; filled by the inject call
     * in initControl.
     */
    @Inject
    Session session;
    @Inject
    Service service;
    /**
     * Null until initControl builds it with the injected service and session.
     */
    MyOfferListPresenter offerPresenter;
    @BindView(R.id.recyclerMyOffer)
    RecyclerView recyclerMyOffer;
    /**
     * Holds only the most recent result dialog; each call to show replaces it.
     */
    DoubleButtonDialog doubleButtonDialog;
    @BindView(R.id.etPromoCode)
    CustomEdittext etPromoCode;
    @BindView(R.id.cardviewBuyCode)
    CardView cardviewBuyCode;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;

    public MyOfferListFragment() {
    }

    public static MyOfferListFragment newInstance() {
        return new MyOfferListFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // Without this, onPrepareOptionsMenu is not called for this fragment, and the location
        // check and list load would never start.
        setHasOptionsMenu(true);
        return R.layout.fragment_my_offfer_list;

    }

    @Override
    protected void initControl() {
        // Injection must come first: the presenter built on the next line captures service and
        // session, which are null before this call.
        App.getApp().getComponent().inject(this);
        offerPresenter = new MyOfferFragmentPresenterImpl(service, session, getContext(), this);
        etPromoCode.setTypeTextFlagNoSuggestions();

    }

    @Override
    protected void viewCreatedView(View view) {
        cardviewBuyCode.setVisibility(View.GONE);
        cardviewBuyCode.setVisibility(View.VISIBLE);
        recyclerMyOffer.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerMyOffer.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setListener() {

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search item is hidden only when the menu actually contains it.
        if (menu != null && menu.findItem(R.id.action_search) != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.bottom_menu_offers));

        // Runs each time the menu is prepared, not once per view, so the permission check, GPS
        // check and list request can repeat.
        MyOfferListFragmentPermissionsDispatcher.checkGPSWithPermissionCheck(this);

    }


    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void checkGPS() {
        // On success the list is loaded; on failure nothing changes on screen and no progress is
        // shown.
        LocationManager.checkgpsstatus(getActivity(), new LocationManager.setGPSResult() {
            @Override
            public void success() {
                offerListing();
            }

            @Override
            public void failure() {
            }
        });
    }

    private void offerListing() {
        // The progress shown here is dismissed in onMyOfferListingsuccess or onMyOfferListingfail.
        showProgress();
        offerPresenter.offerListing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings, RESULT_OK loads the list. Any other result runs the
        // permission and GPS checks again.
        if (requestCode == LocationManager.REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                offerListing();
            } else {
                MyOfferListFragmentPermissionsDispatcher.checkGPSWithPermissionCheck(this);
            }
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void checkGPSOnPermissionDenied() {
        // The list is never loaded without location permission; the rider is told so, and the
        // next menu preparation asks again.
        tvMessage.setText(getString(R.string.location_permission_is_needed_to_show_your_offers));
        tvMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant goes on to the GPS check and the list.
        MyOfferListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onMyOfferListingsuccess(int statusCode, String responseMgs, List<UserGetMyPromos> response) {
        dismissProgress();
        // Only code 200 with a non-empty list fills the RecyclerView; for example, 200 with an
        // empty list, or any other code, hides the list and shows responseMgs in tvMessage.
        if (statusCode == 200) {
            tvMessage.setVisibility(View.GONE);
            if (response != null && response.size() > 0) {
                AdapterMyOffer adapterMyOffer = new AdapterMyOffer(getContext(), response);
                recyclerMyOffer.setAdapter(adapterMyOffer);
                recyclerMyOffer.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                recyclerMyOffer.setVisibility(View.GONE);
                tvMessage.setText(responseMgs);

            }
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            recyclerMyOffer.setVisibility(View.GONE);
            tvMessage.setText(responseMgs);
        }
    }

    @Override
    public void onMyOfferListingfail() {
        dismissProgress();
    }

    @OnClick(R.id.btnAdd)
    public void onViewClicked() {
        // The code is trimmed before checking and sending, so input of only spaces counts as empty
        // and shows the enter-code alert.
        if (etPromoCode.getText().toString().trim().length() > 0) {
            // Disabled while the claim runs so a second claim cannot start; it is enabled again
            // only from the dialog buttons in show, or from its catch block.
            etPromoCode.setEnabled(false);
            ClaimPromoCodeController controller = new ClaimPromoCodeController(getContext(), session, service);
            controller.claim(etPromoCode.getText().toString().trim(), new ClaimPromoCodeController.CheckUserFleetListener() {
                @Override
                public void success(String message) {

                    // Success and failure are handled alike: the field is cleared and the message
                    // shown in a dialog.
                    etPromoCode.setText("");
                    show(message);

                }

                @Override
                public void fail(String message) {
                    etPromoCode.setText("");
                    show(message);


                }
            });
        } else {
            new AlertDailog(getContext()).
                    setStringMessage(getString(R.string.enter_code)).show();


        }
    }

    void show(String message) {
        // If building or showing the dialog throws, the exception is only printed and etPromoCode
        // is enabled again.
        try {
            // Built with the offers title, the message and an OK button; the second button text is
            // empty.
            doubleButtonDialog = DoubleButtonDialog.newInstance(
                    getActivity().getString(R.string.bottom_menu_offers),
                    message,
                    getString(R.string.ok),
                    "",
                    false);
            doubleButtonDialog.show(getChildFragmentManager(), "0");
            // The listener is set right after show; either button re-enables the promo code field.
            doubleButtonDialog.setClickListener(new DoubleButtonDialog.OnClickListener() {
                @Override
                public void positive() {
                    etPromoCode.setEnabled(true);

                }

                @Override
                public void negative() {
                    etPromoCode.setEnabled(true);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            etPromoCode.setEnabled(true);
        }


    }

    @Override
    public void onDestroyView() {
        // The requests are dropped before super.onDestroyView runs, so a late answer cannot reach
        // tvMessage or recyclerMyOffer once this view is gone.
        offerPresenter.onDestroy();
        super.onDestroyView();
    }
}
