/*
 * Base for full-screen dialog fragments that can reuse the view they last inflated. onCreate picks
 * a full-screen, no-title theme. onCreateView removes the background dim, inflates
 * setFragmentLayout, binds with ButterKnife and calls initControl. onViewCreated then stores the
 * view and calls viewCreatedView before setListener.
 */
package com.meldalin.android.ui.base;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    /**
     * This fragment's own view: the one it inflated last.
     */
    private View view;
    /**
     * Set on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // A kept view may still be attached to its old container. Detaching it lets it be added
        // again without the "child already has a parent" error.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, this fragment's earlier view is kept and bound
        // instead; with none, the error is thrown on.
        try {
            view = inflater.inflate(setFragmentLayout(), container, false);
        } catch (InflateException e) {
            /* view is already there, just return view as it is */
            if (view == null) throw e;
        }
        unbinder = ButterKnife.bind(this, view);

        initControl();
         return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;

        viewCreatedView(view, savedInstanceState);
        setListener();
    }
    /**
     * Returns the stored field rather than the fragment's own record, so it still holds the last
     * view after onDestroyView.
     */
    @Nullable
    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds on each view teardown; the next onCreateView binds again.
        unbinder.unbind();
    }

    protected abstract int setFragmentLayout();

    protected abstract void setListener();

    protected abstract void initControl();

    protected abstract void viewCreatedView(View view, Bundle savedInstanceState);
}
