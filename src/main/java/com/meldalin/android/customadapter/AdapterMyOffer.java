/*
 * Lists the user's own promos and opens the offer detail screen for the tapped one. Each row shows
 * the promo name, its end time, and the rides left, which the holder builds from quantity, balance
 * and promo type. A tap starts ActivityOfferDetail with the promo under "offer_data" and
 * INTENT_MYPROMO under "offer_data_type". That second extra tells the detail screen which kind of
 * item it received.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;
import com.meldalin.android.customadapter.viewholder.ViewHolderMyPromos;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;

import java.util.List;

public class AdapterMyOffer extends RecyclerView.Adapter<ViewHolderMyPromos> {

    private List<UserGetMyPromos> mItemList;
    private Context context;

    public AdapterMyOffer(Context context, List<UserGetMyPromos> itemList) {
        mItemList = itemList;
        this.context = context;
    }

    @Override
    public ViewHolderMyPromos onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_promo, parent, false);
        return new ViewHolderMyPromos(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderMyPromos holder, final int position) {
        // A new click listener is set on every bind, replacing the one a recycled row held for its
        // previous item.
        holder.getRowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityOfferDetail.class);
                intent.putExtra("offer_data", mItemList.get(position));
                intent.putExtra("offer_data_type", ActivityOfferDetail.INTENT_MYPROMO);
                context.startActivity(intent);
            }
        });
        holder.setTitle(mItemList.get(position).getName());
        holder.setDate(context, mItemList.get(position).getPromo_end_time());
        // Quantity, balance and promo type are passed separately so the holder can word the
        // rides-left text for each promo type.
        holder.setRideLeft(context, mItemList.get(position).getItem_quantity(), mItemList.get(position).getItem_balance(), mItemList.get(position).getPromo_type());


    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


}
