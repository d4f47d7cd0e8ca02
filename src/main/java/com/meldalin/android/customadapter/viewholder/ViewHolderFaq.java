/*
 * Shows one FAQ entry: a sub-heading, a description inside an expandable layout, and an arrow that
 * toggles that layout. The constructor binds the views and starts the layout collapsed. It also
 * keeps the arrow's rotation in step with the layout through the layout's open and close
 * callbacks. setSubHeading wires up the arrow's click.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderFaq extends RecyclerView.ViewHolder {
    @BindView(R.id.rlHeading)
    RelativeLayout rlHeading;
    @BindView(R.id.tvHeadingTitle)
    CustomTextView tvHeadingTitle;
    @BindView(R.id.ivDownArrow)
    ImageView ivDownArrow;
    @BindView(R.id.tvSubHeading)
    CustomTextView tvSubHeading;
    @BindView(R.id.expandableLayout)
    ExpandableRelativeLayout expandableLayout;
    @BindView(R.id.tvDescription)
    CustomTextView tvDescription;

    public ViewHolderFaq(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Only onOpened and onClosed act. The arrow turns to 90 degrees when the layout opens and
        // back to 0 when it closes, so its angle follows the layout whatever triggered the change.
        expandableLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {

            }

            @Override
            public void onPreClose() {

            }

            @Override
            public void onOpened() {
                ivDownArrow.setRotation(90f);
            }

            @Override
            public void onClosed() {
                ivDownArrow.setRotation(0f);
            }
        });
        // Collapses after the listener is set, so each new holder starts in the closed state.
        expandableLayout.collapse();

    }

    public void setHeading(String heading) {
        rlHeading.setVisibility(View.GONE);
    }

    public void setSubHeading(String subHeading) {
        tvSubHeading.setText(subHeading);
        // The layout travels as the arrow's tag, so the click handler reaches it through the
        // clicked view. Only the arrow toggles the layout, not the rest of the row.
        ivDownArrow.setTag(expandableLayout);
        ivDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExpandableRelativeLayout) v.getTag()).toggle();
            }
        });

    }

    public void setDescription(String description) {
        tvDescription.setText(description);
    }
}
