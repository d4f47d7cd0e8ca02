/*
 * Feeds a RecyclerView with ride history rows. Each JourneyHistory in the supplied list is bound
 * into one inflated item_ride_history row, and the raw journey fields are handed to
 * ViewHolderRideHistory setters. The list is stored without copying, so the count and the rows
 * follow whatever it holds when the RecyclerView next asks.
 */
package com.meldalin.android.customadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.customadapter.viewholder.ViewHolderRideHistory;

import java.util.List;

public class AdapterRideHistory extends RecyclerView.Adapter<ViewHolderRideHistory> {
    private List<JourneyHistory> mItemList;

    public AdapterRideHistory(List<JourneyHistory> itemList) {
        this.mItemList = itemList;
    }

    @Override
    public ViewHolderRideHistory onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ride_history, viewGroup, false);
        return new ViewHolderRideHistory(view,viewGroup.getContext());

    }


    /**
     * Shared across all binds. After each onBindViewHolder it holds the last bound journey, so its
     * value only means something inside that call.
     */
    JourneyHistory tempRes;
    @Override
    public void onBindViewHolder(ViewHolderRideHistory holder, final int position) {
        holder.hideCaloriesView();
        tempRes=mItemList.get(position);

        holder.setCalories(tempRes.getJourneyCalories());
        holder.setDate(tempRes.getStartTimestamp());
        holder.setDistance(tempRes.getJourneyDistance());
        holder.setSpeed(tempRes.getJourneyAvSpeed());
        holder.setTimes(tempRes.getStartTimestamp(),tempRes.getEndTimestamp());
        holder.setDuration(tempRes.getRide_time(), tempRes.getJourneyTime());
        holder.setCharge(tempRes.getJourneyFeePaid());
        holder.setTvJourneyId(tempRes.getJourneyId());
        holder.setTvVehicleNumber(tempRes.getQrCode());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder only receives positions below this count,
        // so it never indexes a null list.
        return (mItemList == null) ? 0 : mItemList.size();
    }
}
