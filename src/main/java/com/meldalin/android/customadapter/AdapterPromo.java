/*
 * Lists purchasable promos and lets the user open a promo's details or claim it with the row's
 * button. A claim builds a new ClaimPromoCodeByIDController from the adapter's session, service
 * and fragment manager. Its payment callbacks are passed on to the OnStripeItemClick set on the
 * adapter, together with the row position. The caller can later drop the claimed row with
 * removeClaimPromo. setOnStripeItemClick must be called before any claim reaches a payment step,
 * because the forwarding calls that listener directly.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.Promos;
import com.meldalin.android.controller.ClaimPromoCodeByIDController;
import com.meldalin.android.customadapter.viewholder.ViewHolderOffer;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.List;

public class AdapterPromo extends RecyclerView.Adapter<ViewHolderOffer> {

    private List<Promos> mItemList;
    private Context context;
    private Service service;
    private Session session;
    private FragmentManager fragmentManager;
    /**
     * Not set by the constructor, so it stays null until setOnStripeItemClick runs.
     */
    private OnStripeItemClick onStripeItemClick;

    public AdapterPromo(Context context, List<Promos> itemList, Session session, Service service, FragmentManager fragmentManager) {
        mItemList = itemList;
        this.context = context;
        this.session = session;
        this.service = service;
        this.fragmentManager = fragmentManager;
    }

    public void setOnStripeItemClick(OnStripeItemClick onStripeItemClick) {
        this.onStripeItemClick = onStripeItemClick;
    }

    @Override
    public ViewHolderOffer onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false);
        return new ViewHolderOffer(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderOffer holder, final int position) {
        holder.getRowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityOfferDetail.class);
                intent.putExtra("offer_data", mItemList.get(position));
                // The row position goes with the intent under the key spelled "item_postion", and
                // any reader of this extra must match that spelling exactly.
                intent.putExtra("item_postion", position);
                intent.putExtra("offer_data_type", ActivityOfferDetail.INTENT_PROMO);
                context.startActivity(intent);
            }
        });
        holder.setTitle(mItemList.get(position).getName());
        holder.setDate(context, mItemList.get(position).getPromo_available_until());
        holder.setButtonText(context, mItemList.get(position).getPromo_price());
        // Promo rows never show a banner, whatever the promo holds.
        holder.isShowBannerView(View.GONE);

        holder.getBtnApply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new controller is made on every tap.
                ClaimPromoCodeByIDController claimPromoCodeByIDController = new ClaimPromoCodeByIDController(context, session, service, fragmentManager);
                // String.valueOf turns the price into its text form, while the id, position and
                // payment type are passed unchanged. The fail and success callbacks do nothing
                // here, so only the payment steps reach the caller.
                claimPromoCodeByIDController.claim(mItemList.get(position).getId(), position, mItemList.get(position).getPayment_type(), String.valueOf(mItemList.get(position).getPromo_price()), new ClaimPromoCodeByIDController.CheckUserFleetListener() {
                    @Override
                    public void fail() {
                    }

                    @Override
                    public void success() {

                    }

                    @Override
                    public void onStripPayment(String promoCode, String paymentType, int position) {
                        // Passes on the promo code, payment type and the position the controller
                        // reports back.
                        onStripeItemClick.onStripPayment(promoCode, paymentType, position);

                    }

                    @Override
                    public void onDinarkPayment(String promoCode, String paymentType, int position, String paymentId) {
                        onStripeItemClick.onDinarkPayment(promoCode, paymentType, position, paymentId);


                    }
                });

            }
        });


    }

    /**
     * Drops the promo at position and redraws the list, while -1 means no position and is ignored.
     * Any exception from remove, such as an out-of-range index, is caught and printed, and the
     * list is left unchanged.
     */
    public void removeClaimPromo(int position) {
        if (position != -1)
            try {
                mItemList.remove(position);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Both calls carry the promo code, payment type and row position. The Dinark variant also
     * carries the fourth string, which the claim passes in as paymentId.
     */
    public interface OnStripeItemClick {
        void onStripPayment(String promoCode, String paymentType, int position);
        void onDinarkPayment(String promoCode, String paymentType, int position,String messageId);
    }

}
