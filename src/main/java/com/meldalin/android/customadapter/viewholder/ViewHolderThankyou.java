/*
 * Row holder showing a bike name, a ride duration and a cost. The constructor binds the three text
 * views, and each setter passes its string to one view.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderThankyou  extends RecyclerView.ViewHolder {
    @BindView(R.id.tvBikeName)
    CustomTextView tvBikeName;
    @BindView(R.id.tvDuration)
    CustomTextView tvDuration;
    @BindView(R.id.tvCost)
    CustomTextView tvCost;

    View rootView;


    public ViewHolderThankyou(View itemView) {
        super(itemView);
        rootView=itemView;
        ButterKnife.bind(this, rootView);
    }

    public void setTvBikeName(String bikeName) {
        tvBikeName.setText(bikeName);
    }

    public void setTvDuration(String duration) {
        tvDuration.setText(duration);
    }

    public void setTvCost(String cost) {
        // Cost goes through CustomTextView's amount formatting as a string rather than being set
        // as raw text.
        tvCost.setAmount(cost);
    }
}
