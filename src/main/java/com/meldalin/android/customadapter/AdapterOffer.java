/*
 * Lists general offers and opens the offer detail screen for the tapped one. Each row uses the
 * offer body as its title, shows the expiry date and hides the apply button. A banner appears only
 * when the offer has an image path. A tap starts ActivityOfferDetail with the offer under
 * "offer_data" and INTENT_OFFER under "offer_data_type".
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.response.Offers;
import com.meldalin.android.customadapter.viewholder.ViewHolderOffer;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;

import java.util.List;

public class AdapterOffer extends RecyclerView.Adapter<ViewHolderOffer> {

    private List<Offers> mItemList;
    private Context context;

    public AdapterOffer(Context context, List<Offers> itemList) {
        mItemList = itemList;
        this.context = context;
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
                intent.putExtra("offer_data_type", ActivityOfferDetail.INTENT_OFFER);
                context.startActivity(intent);
            }
        });
        holder.setTitle(mItemList.get(position).getBody());
        holder.setDate(context, mItemList.get(position).getDate_expires());
        // Offers in this list are only viewed, so the apply button is hidden on every row.
        holder.getBtnApply().setVisibility(View.GONE);
        //if image available then get it from image path else hide banner view
        if(mItemList.get(position) != null && mItemList.get(position).getImage() != null && mItemList.get(position).getImage().length() > 0){
            holder.setBannerImage(context,mItemList.get(position).getImage());
        }else{
            // An empty image string counts as no image, so "" hides the banner the same way null
            // does.
            holder.isShowBannerView(View.GONE);
        }




    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


}
