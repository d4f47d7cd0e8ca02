/*
 * Looks up the toolbar, the list and the message view in the activity's view tree and assigns them
 * to its @BindView fields. unbind nulls them once, then lets the base binding release its own.
 */
package com.meldalin.android.ui.main.listofbikes;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityListofBikes_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityListofBikes target;

  @UiThread
  public ActivityListofBikes_ViewBinding(ActivityListofBikes target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListofBikes_ViewBinding(ActivityListofBikes target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing or is not of the requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerListOfBikes = Utils.findRequiredViewAsType(source, R.id.recyclerListOfBikes, "field 'recyclerListOfBikes'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityListofBikes target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerListOfBikes = null;
    target.tvMessage = null;

    // Runs after this class's fields are cleared, so the base class releases its bindings last.
    super.unbind();
  }
}
