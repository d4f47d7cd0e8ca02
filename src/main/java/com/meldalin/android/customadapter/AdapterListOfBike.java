/*
 * Lists bikes by QR code and sends every row tap to one shared click listener. Each row's root
 * view is tagged with that bike's QR code. The listener therefore tells rows apart by reading the
 * tapped view's tag, not by position.
 */
package com.meldalin.android.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.R;
import com.meldalin.android.api.response.LocksDetailsResp;
import com.meldalin.android.customadapter.viewholder.ViewHolderListOfBike;

import java.util.List;

public class AdapterListOfBike extends RecyclerView.Adapter<ViewHolderListOfBike> {

    private List<LocksDetailsResp> mItemList;
    private Context context;
    private View.OnClickListener onClickListener;


    public AdapterListOfBike(Context context, List<LocksDetailsResp> mItemList,  View.OnClickListener onClickListener) {
        this.mItemList = mItemList;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolderListOfBike onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listofbike, parent, false);
        return new ViewHolderListOfBike(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderListOfBike holder, final int position) {
        holder.setTvBikeName(mItemList.get(position).getQrCode());
        holder.getRootView().setOnClickListener(this.onClickListener);
        // The tag is set again on every bind, so a recycled row always carries the QR code of the
        // item it now shows.
        holder.getRootView().setTag(mItemList.get(position).getQrCode());

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

}
