/*
 * Subclasses supply only the layout id and three hooks, and get a fixed lifecycle order plus a
 * shared progress dialog. Views are bound before initControl runs, so annotated fields are ready
 * inside it. showProgress and dismissProgress both go to ProgressDialog.instance(), and the
 * one-argument form falls back to the please-wait string.
 */
package com.meldalin.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldalin.android.R;
import com.meldalin.android.utils.ProgressDialog;

/**
 * Base for all fragments. onCreateView inflates the subclass layout, binds views and calls
 * initControl; onViewCreated then calls viewCreatedView and setListener. The views are unbound in
 * onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setFragmentLayout(), container, false);
        // Binding happens before initControl so that the subclass's annotated views are set when
        // it runs.
        unbinder = ButterKnife.bind(this, view);
        initControl();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreatedView(view);
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when onCreateView never ran; clearing it after unbind makes a second
        // call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int setFragmentLayout();

    protected abstract void initControl();

    protected abstract void viewCreatedView(View view);

    protected abstract void setListener();

    public void showProgress() {
        showProgress(getString(R.string.please_wait));
    }

    public void showProgress(String message) {
        // Uses the host activity, so it must be called while the fragment is attached;
        // getActivity() is null otherwise.
        ProgressDialog.instance().show(getActivity(), message);
    }

    public void dismissProgress() {
        ProgressDialog.instance().dismiss();
    }
}
