// Stand-in for aakira ExpandableLayout's ExpandableRelativeLayout (not served by any registry): a
// RelativeLayout that shows its content when expanded and is GONE (no height, content hidden) when
// collapsed. It changes at once, without an animation, and fires the listener around the change.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    private boolean expanded = true;
    private ExpandableLayoutListener listener;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public void expand() {
        move(true);
    }

    public void collapse() {
        move(false);
    }

    public void toggle() {
        move(!expanded);
    }

    private void move(boolean open) {
        if (listener != null) {
            listener.onAnimationStart();
            if (open) listener.onPreOpen(); else listener.onPreClose();
        }
        expanded = open;
        setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            listener.onAnimationEnd();
            if (open) listener.onOpened(); else listener.onClosed();
        }
    }
}
