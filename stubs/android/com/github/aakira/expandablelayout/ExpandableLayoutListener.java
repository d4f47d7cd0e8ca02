// Stand-in for aakira ExpandableLayout's listener (not served by any registry): the callbacks an
// ExpandableRelativeLayout fires while it opens or closes.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
