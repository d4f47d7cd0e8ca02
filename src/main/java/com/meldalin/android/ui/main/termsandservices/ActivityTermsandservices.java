/*
 * Shows a terms page: createIntent packs a uri and a title into extras, and initIntentParams reads
 * them back into fields. initControl reads the extras and then sets the toolbar title and back
 * arrow. setListener adds a FragmentTermsandservices built from the same uri and title to
 * R.id.frameLayout. The fragment therefore depends on initIntentParams having run first.
 */
package com.meldalin.android.ui.main.termsandservices;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.termsandservices.fragment.FragmentTermsandservices;

public class ActivityTermsandservices extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled only by initIntentParams; getStringExtra leaves them null when an extra is missing,
     * and that null is passed on to the toolbar and fragment.
     */
    String uri, title;

    @Override
    protected int setLayout() {
        return R.layout.activity_term_condition;
    }

    @Override
    protected void initControl() {
        initIntentParams();

        setBackArrow(toolbar, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system Back button.
                onBackPressed();
            }
        });
    }

    @Override
    protected void setListener() {
        setupFragments();
    }

    private void setupFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added without a tag, so it can be found only by container id.
        ft.add(R.id.frameLayout,
                FragmentTermsandservices.newInstance(uri, title));
        ft.commit();
    }

    /**
     * The extra keys "uri" and "title" must match those read in initIntentParams.
     */
    public static Intent createIntent(Context context, String uri, String title) {
        Intent intent = new Intent(context, ActivityTermsandservices.class);
        intent.putExtra("uri", uri);
        intent.putExtra("title", title);
        return intent;
    }

    public void initIntentParams() {
        Intent intent = getIntent();
        uri = intent.getStringExtra("uri");
        title = intent.getStringExtra("title");
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }
}
