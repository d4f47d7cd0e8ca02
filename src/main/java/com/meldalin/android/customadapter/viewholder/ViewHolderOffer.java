/*
 * Row holder for an offer list. It binds a title, a date, an action button and a banner image at
 * construction, and setters fill them per row. The banner is loaded through Glide and made visible
 * in the same call. isShowBannerView lets the caller set the banner's visibility directly, and
 * getBtnApply exposes the button to the caller.
 */
package com.meldalin.android.customadapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.utils.HelperUtil;

public class ViewHolderOffer extends RecyclerView.ViewHolder {


    View view;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.tvDate)
    CustomTextView tvDate;
    @BindView(R.id.btnApply)
    CustomTextView btnApply;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;


    public ViewHolderOffer(View itemView) {
        super(itemView);
        this.view = itemView;
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDate(Context context, String date) {
        tvDate.setText(
                (context.getString(R.string.validity)
                        + " - " +
                        HelperUtil.getOffferDateTime(date,"MMMM, yyyy"))
        );
    }

    /**
     * Shows the given label upper-cased with the default locale; a null title throws.
     */
    public void setButtonText(String title) {
        btnApply.setText(title.toUpperCase());
    }
    /**
     * The label depends only on the amount. Anything above zero shows the buy string, while zero
     * or negative shows apply; for example 49.0 gives buy and 0.0 gives apply.
     */
    public void setButtonText(Context context,double offerAmount) {
        if(offerAmount>0){
            btnApply.setText(context.getString(R.string.buy));
        }
        else {
            btnApply.setText(context.getString(R.string.apply));
        }

    }

    public View getRowView() {
        return view;
    }

    public CustomTextView getBtnApply() {
        return btnApply;
    }


    public void setBannerImage(Context context, String imageUrl) {

        // Glide loads the URL into the banner asynchronously, showing the placeholder drawable
        // until the image arrives and scaling the image to fit inside the view.
        Glide.with(context).load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholde_image)
                        .fitCenter())
                .into(ivBanner);
        // Set visible here because a recycled row may have had its banner hidden through
        // isShowBannerView.
        isShowBannerView(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the banner.
     */
    public void isShowBannerView(int visible) {
        ivBanner.setVisibility(visible);

    }
}
