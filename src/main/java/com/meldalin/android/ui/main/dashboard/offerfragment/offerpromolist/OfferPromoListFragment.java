/*
 * Lists promos for sale and partner offers in one scrolling list and runs the card-payment claim
 * for a promo. Each time the options menu is prepared, the presenter is asked for the listing. Its
 * answer either installs a ConcatAdapter of promo rows followed by offer rows, or shows the server
 * message. A promo row's card request saves the claim details and opens the card screen, and the
 * returned token goes to ClaimPromoCodeByIDController. A local broadcast removes a claimed promo's
 * row while the view exists.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist;

import static android.app.Activity.RESULT_OK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.AvailablePromosAndOffers;
import com.meldalin.android.api.response.Offers;
import com.meldalin.android.api.response.Promos;
import com.meldalin.android.controller.ClaimPromoCodeByIDController;
import com.meldalin.android.customadapter.AdapterOffer;
import com.meldalin.android.customadapter.AdapterPromo;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;
import com.meldalin.android.ui.main.payment_gateway.stripe.ActivityStripe;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The "All" tab: promos on sale (buy or apply) followed by partner offers. A promo paid by card is
 * claimed here once the card screen returns its token.
 */
public class OfferPromoListFragment extends BaseFragment implements OfferPromoListFragmentView, AdapterPromo.OnStripeItemClick {

    /**
     * Set by the app component in initControl. Service feeds the presenter, and both values go to
     * the promo adapter and the claim controller.
     */
    @Inject
    Session session;
    @Inject
    Service service;
    OfferPromoListPresenter offerPromoListPresenter;
    @BindView(R.id.recyclerOffer)
    RecyclerView recyclerOffer;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;

    AdapterPromo adapterPromo;
    /**
     * The promos last shown, read by onStripPayment to find the price at the clicked position;
     * replaced on every listing answer.
     */
    List<Promos> promos;
    BroadcastReceiver removePromoReceiver;

    /**
     * promoId, paymentType, promoPrice and position hold the pending card claim between
     * onStripPayment and onActivityResult; a second request before the result overwrites them.
     */
    private String promoId;
    private String paymentType;
    private String promoPrice;
    private int position;

    public OfferPromoListFragment() {
    }

    public static OfferPromoListFragment newInstance() {
        return new OfferPromoListFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // The list is loaded in onPrepareOptionsMenu, that is whenever this tab is shown.
        setHasOptionsMenu(true);
        return R.layout.fragment_offer_promo_list;
    }

    @Override
    protected void initControl() {
        // Injection runs before the presenter is built on the next line, which needs service to be
        // set.
        App.getApp().getComponent().inject(this);
        offerPromoListPresenter = new OfferPromoListPresenterImpl(service, this);
    }

    @Override
    protected void viewCreatedView(View view) {
        recyclerOffer.setLayoutManager(new LinearLayoutManager(getContext()));

        // A promo claimed here or on its detail screen is dropped from the list by its position.
        removePromoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // adapterPromo is null until the first listing with content arrives, so a
                // broadcast before then is ignored. With no "item_position" extra, the position
                // passed is -1.
                if (adapterPromo != null) {
                    adapterPromo.removeClaimPromo(intent.getIntExtra("item_position", -1));
                }
            }
        };
        // Registered per view and unregistered in onDestroyView, so a recreated view registers a
        // fresh receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(removePromoReceiver, new IntentFilter("lb_remove_promo"));
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(removePromoReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search action on this tab; the item may be absent from the menu, hence the
        // lookup check.
        if (menu != null && menu.findItem(R.id.action_search) != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.bottom_menu_offers));
        // Every menu preparation starts a new request; the progress shown here is dismissed in
        // onOfferListingSuccess.
        showProgress();
        offerPromoListPresenter.offerListing();
    }

    @Override
    public void onOfferListingSuccess(int statusCode, String responseMgs, AvailablePromosAndOffers response) {
        dismissProgress();
        // A null response or null lists become empty lists, so the size checks below need no null
        // test.
        promos = response != null && response.getPromos() != null ? response.getPromos() : new ArrayList<>();
        List<Offers> offers = response != null && response.getOffers() != null ? response.getOffers() : new ArrayList<>();
        // As on the "My offers" tab, the list is shown only for 200 with something in it; otherwise
        // the server message is.
        if (statusCode == 200 && (promos.size() > 0 || offers.size() > 0)) {
            // The promo adapter is kept so the receiver and onStripPayment's position refer to the
            // current promo rows; the offer adapter is not kept.
            adapterPromo = new AdapterPromo(getContext(), promos, session, service, getChildFragmentManager());
            adapterPromo.setOnStripeItemClick(this);
            recyclerOffer.setAdapter(new ConcatAdapter(adapterPromo, new AdapterOffer(getContext(), offers)));
            recyclerOffer.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            recyclerOffer.setVisibility(View.GONE);
            tvMessage.setText(responseMgs);
        }
    }

    /**
     * The claim controller passes the claim type ("pay_card") as the second argument.
     */
    @Override
    public void onStripPayment(String promoCode, String promoPrice, int position) {
        // The second argument is stored as paymentType, not as a price. The price is read from
        // promos at the given position and turned into text.
        this.promoId = promoCode;
        this.paymentType = promoPrice;
        this.position = position;
        this.promoPrice = String.valueOf(promos.get(position).getPromo_price());
        // The result comes back to onActivityResult under ActivityOfferDetail.PAYMENT_TYPE as the
        // request code.
        startActivityForResult(new Intent(getContext(), ActivityStripe.class), ActivityOfferDetail.PAYMENT_TYPE);
    }

    /**
     * The claim controller never asks for a Dinarak payment.
     */
    @Override
    public void onDinarkPayment(String promoCode, String promoPrice, int position, String messageId) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card screen returns the token; the promo is then claimed with it. On success the
        // controller's broadcast removes the row and its dialog shows the server message.
        if (requestCode == ActivityOfferDetail.PAYMENT_TYPE && resultCode == RESULT_OK) {
            // The claim reuses the fields saved by onStripPayment. The progress shown here is
            // dismissed by either success or fail, and the controller's two payment callbacks are
            // left empty.
            showProgress();
            new ClaimPromoCodeByIDController(getContext(), session, service, getChildFragmentManager())
                    .setToken(data.getStringExtra("token"))
                    .claim(promoId, position, paymentType, promoPrice, new ClaimPromoCodeByIDController.CheckUserFleetListener() {
                        @Override
                        public void success() {
                            dismissProgress();
                        }

                        @Override
                        public void fail() {
                            dismissProgress();
                        }

                        @Override
                        public void onDinarkPayment(String promoId, String claimType, int position, String pkgID) {
                        }

                        @Override
                        public void onStripPayment(String promoId, String claimType, int position) {
                        }
                    });
        }
    }
}
