/*
 * Binds the views of one bike list row. Callers can set the bike name and get back the row's root
 * view, which is the view passed to the constructor.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderListOfBike extends RecyclerView.ViewHolder {

    @BindView(R.id.cardViewLocation)
    CardView cardViewLocation;
    @BindView(R.id.ivLockIcon)
    ImageView ivLockIcon;
    @BindView(R.id.tvBikeName)
    CustomTextView tvBikeName;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    View rootView;

    public ViewHolderListOfBike(View itemView) {
        super(itemView);
        // Same object as the base class's itemView, and getRootView returns it.
        this.rootView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void setTvBikeName(String bikeName) {
        tvBikeName.setText(bikeName);
    }

    public View getRootView() {
        return rootView;
    }
}
