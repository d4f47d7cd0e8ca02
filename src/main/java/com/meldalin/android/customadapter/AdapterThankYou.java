/*
 * Binds one thank-you row for each RideDetail in the given list. The row is an
 * item_multi_thank_you layout held by ViewHolderThankyou and shows the vehicle name, amount and
 * journey time.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.response.closeridedetails.RideDetail;
import com.meldalin.android.customadapter.viewholder.ViewHolderThankyou;

import java.util.List;

public class AdapterThankYou extends RecyclerView.Adapter<ViewHolderThankyou> {
    private List<RideDetail> mItemList;
    private Context context;
    public AdapterThankYou(Context context, List<RideDetail> itemList) {
        this.mItemList = itemList;
        this.context = context;
    }

    @Override
    public ViewHolderThankyou onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each returned row to itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multi_thank_you, viewGroup, false);
        return new ViewHolderThankyou(view);

    }
    @Override
    public void onBindViewHolder(ViewHolderThankyou holder, final int position) {
        holder.setTvBikeName(mItemList.get(position).getVehicleName());
        holder.setTvCost(mItemList.get(position).getAmount());
        holder.setTvDuration(mItemList.get(position).getJourneyTime());
    }

    @Override
    public int getItemCount() {
        // The list is read directly here, so it must be non-null by the time the RecyclerView
        // first asks for the count.
        return mItemList.size();
    }
}
