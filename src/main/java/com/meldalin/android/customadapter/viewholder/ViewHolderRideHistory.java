/*
 * Row holder for ride history. The constructor keeps a Context for string lookups and binds
 * thirteen views, and each setter formats one piece of a ride into its view. Dates and times are
 * reformatted by HelperUtil, and the charge is parsed to a number before display; distance, speed
 * and amount formatting are left to CustomTextView. The two hide methods only set GONE and nothing
 * in this class makes those sections visible again, so a recycled row keeps them hidden.
 */
package com.meldalin.android.customadapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.utils.HelperUtil;

public class ViewHolderRideHistory extends RecyclerView.ViewHolder {
    @BindView(R.id.llDCS)
    LinearLayout llDCS;
    @BindView(R.id.tvTimes)
    CustomTextView tvTimes;
    @BindView(R.id.tvTime)
    CustomTextView tvTime;
    @BindView(R.id.tvDate)
    CustomTextView tvDate;
    @BindView(R.id.tvCharge)
    CustomTextView tvCharge;
    @BindView(R.id.tvLabelValueDistance)
    CustomTextView tvLabelValueDistance;
    @BindView(R.id.tvLabelValueCalories)
    CustomTextView tvLabelValueCalories;
    @BindView(R.id.tvLabelValueSpeed)
    CustomTextView tvLabelValueSpeed;

    /**
     * Used for the mins, journey_id and vehicle_number strings; it is kept from the constructor
     * rather than taken from the item view.
     */
    Context context;


    @BindView(R.id.ConstraintLayoutCalories)
    ConstraintLayout constraintLayoutCalories;

    @BindView(R.id.tvJourneyId)
    CustomTextView tvJourneyId;

    @BindView(R.id.tvVehicleNumber)
    CustomTextView tvVehicleNumber;

    @BindView(R.id.tvJourneyIdValue)
    CustomTextView tvJourneyIdValue;

    @BindView(R.id.tvVehicleNumberValue)
    CustomTextView tvVehicleNumberValue;


    public ViewHolderRideHistory(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void setDate(String date) {
        // Date reformatted by HelperUtil with the pattern 'dd MMM yyyy'.
        tvDate.setText(HelperUtil.getDateTime(date, "dd MMM yyyy"));
    }


    public void setTimes(String startTime, String endTime) {
        // Spaces are stripped before the emptiness check, so a value of only blanks counts as
        // empty; a null start or end throws here.
        startTime = startTime.replace(" ", "");
        endTime = endTime.replace(" ", "");
        // A range is shown only when both ends are present. Otherwise the field is cleared, so a
        // recycled row does not keep earlier text.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // Both ends use 'hh:mm a' joined by a dash with no spaces. The whole line is then
            // upper-cased so the AM/PM marker reads in capitals.
            tvTimes.setText((HelperUtil.getDateTime(startTime, "hh:mm a")) + "-" +
                    (HelperUtil.getDateTime(endTime, "hh:mm a")));
            tvTimes.setText(tvTimes.getText().toString().toUpperCase());
        } else
            tvTimes.setText("");
    }

    /**
     * A null duration falls back to the time value, a space and the mins string; for example, time
     * 25 gives 25 followed by mins. A non-null duration is shown exactly as given.
     */
    public void setDuration(String duration, String time) {
        if (duration == null)
            tvTime.setText(time + " " + context.getString(R.string.mins));
        else
            tvTime.setText(duration);
    }

    public void setCharge(String actualPrice) {
        // actualPrice must be a numeric string; null or non-numeric text throws before anything is
        // shown. For example, 12.5 is parsed and handed to the text view's amount formatting.
        Double cost = Double.parseDouble(actualPrice);
        tvCharge.setAmountFormated(cost);
    }

    public void setCalories(String calories) {
        // Calories pass through HelperUtil number formatting before display.
        tvLabelValueCalories.setText(HelperUtil.numberFormatting(calories));
    }

    public void setDistance(String distance) {
        tvLabelValueDistance.setDistance(distance);
    }

    public void setSpeed(String speed) {
        tvLabelValueSpeed.setSpeed(speed);
    }

    public void hideCaloriesView() {
        constraintLayoutCalories.setVisibility(View.GONE);
    }

    public void hidellDCS() {
        llDCS.setVisibility(View.GONE);
    }

    /**
     * An empty or null id hides the label view and clears the value. Otherwise the label is shown
     * and the label and the value are both filled; a recycled row shows its own id.
     */
    public void setTvJourneyId(String journeyId) {
        if (TextUtils.isEmpty(journeyId)) {
            tvJourneyId.setVisibility(View.GONE);
            tvJourneyIdValue.setText("");
        } else {
            tvJourneyId.setVisibility(View.VISIBLE);
            tvJourneyId.setText(context.getString(R.string.journey_id));
            tvJourneyIdValue.setText(journeyId);
        }

    }

    /**
     * Same rule as the journey id: an empty number hides the label and clears the value, anything
     * else shows and fills the label and the value.
     */
    public void setTvVehicleNumber(String vehicleNumber) {
        if (TextUtils.isEmpty(vehicleNumber)) {
            tvVehicleNumber.setVisibility(View.GONE);
            tvVehicleNumberValue.setText("");
        } else {
            tvVehicleNumber.setVisibility(View.VISIBLE);
            tvVehicleNumber.setText(context.getString(R.string.vehicle_number));
            tvVehicleNumberValue.setText(vehicleNumber);
        }

    }
}
