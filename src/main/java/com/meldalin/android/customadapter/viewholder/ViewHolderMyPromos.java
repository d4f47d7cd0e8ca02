/*
 * Row holder for a promotion list. It binds three text views from the row at construction and
 * exposes setters that fill the title, validity date and remaining rides. It also exposes the row
 * view itself.
 */
package com.meldalin.android.customadapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.utils.HelperUtil;

public class ViewHolderMyPromos extends RecyclerView.ViewHolder {


    View view;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.tvDate)
    CustomTextView tvDate;
    @BindView(R.id.tvRideLeft)
    CustomTextView tvRideLeft;

    public ViewHolderMyPromos(View itemView) {
        super(itemView);
        this.view = itemView;
        // Binding must come before any setter, since until then the text view fields are null.
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Text is the validity string, a spaced dash, then the date reformatted by HelperUtil with the
     * pattern 'MMMM, yyyy'.
     */
    public void setDate(Context context, String date) {
        tvDate.setText(
                (context.getString(R.string.validity)
                        + " - " +
                        HelperUtil.getOffferDateTime(date,"MMMM, yyyy"))
        );
    }

    /**
     * A free_pass promotion, matched without regard to case, hides the count; any other type shows
     * it. For example, rideLeft 3 and totalRide 10 give the rides_left string followed directly by
     * 3/10. promotionType must not be null or this line throws.
     */
    public void setRideLeft(Context context, String totalRide, String rideLeft, String promotionType){
        if (promotionType.equalsIgnoreCase("free_pass")){
            tvRideLeft.setVisibility(View.GONE);
        }else{
            tvRideLeft.setVisibility(View.VISIBLE);
            tvRideLeft.setText(context.getString(R.string.rides_left)+rideLeft+"/"+totalRide);
        }

    }
    public View getRowView() {
        return view;
    }



}
