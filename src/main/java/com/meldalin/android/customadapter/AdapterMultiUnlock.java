/*
 * Shows one row per open ride, each with a ride timer and pause, resume and end actions. The click
 * listener is given to each holder when the holder is created, and its methods take the ride's
 * RideData. reloadData swaps in a new list and redraws every row.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.customadapter.viewholder.ViewHolderMultiUnlock;

import java.util.List;

public class AdapterMultiUnlock extends RecyclerView.Adapter<ViewHolderMultiUnlock> {

    private List<UserOpenJourneyResp> mItemList;
    private Context context;
    private SetMultiUnlockClickListener onClickListener;

    public AdapterMultiUnlock(Context context, List<UserOpenJourneyResp> mItemList, SetMultiUnlockClickListener onClickListener) {
        this.mItemList = mItemList;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void reloadData(List<UserOpenJourneyResp> itemList) {
        mItemList = itemList;
        // The whole list is redrawn because no per-item changes are tracked.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderMultiUnlock onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_unlock, parent, false);
        return new ViewHolderMultiUnlock(itemView, this.onClickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolderMultiUnlock holder, final int position) {
        holder.setRideData(mItemList.get(position));
        // Joining with an empty string turns the QR code into text, so a null code shows as
        // "null".
        holder.setBikeName("" + mItemList.get(position).getRideData().getQrCode());

        // The start time arrives as a string and must hold a plain integer; anything else makes
        // Long.parseLong throw NumberFormatException while the row is bound. The timer is started
        // on every bind of the row.
        holder.startCountDownTimer(Long.parseLong(mItemList.get(position).getRideData().getStartTime()));
        holder.setBtnPauseRide(mItemList.get(position).getRideData().getIsBikeRideParked());

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public interface SetMultiUnlockClickListener {
        void onPause(RideData rideData);

        void onEndride(RideData rideData);

        void onResume(RideData rideData);

    }


}
