/*
 * Shows a map in a dialog under a toolbar titled with the map string and closes it when the back
 * icon is tapped. ButterKnife binds the title view and the back click in onCreateView and releases
 * them in onDestroyView. The layout, initial text and map child come from overrides of
 * BaseDialogFragment hooks.
 */
package com.meldalin.android.ui.main.rideflow.endride;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseDialogFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;

public class ParkingLocationFragment extends BaseDialogFragment {

    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;

    Unbinder unbinder;

    /**
     * Takes no arguments, so no Bundle is set on the fragment.
     */
    public static ParkingLocationFragment newInstance() {
        return new ParkingLocationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_parking_location1;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initControl() {
        tvToolbarTitle.setText(getContext().getString(R.string.map));
    }

    @Override
    protected void viewCreatedView(View view, Bundle savedInstanceState) {
        // The MapFragment is added once; a view created again keeps the one restored with it.
        if (getChildFragmentManager().findFragmentById(R.id.frameLayout) == null)
            getChildFragmentManager().beginTransaction().add(R.id.frameLayout, MapFragment.newInstance(true)).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the base class, so the title field and back click work
        // only from here until onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, so this must run exactly once per bind.
        unbinder.unbind();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        dismiss();
    }
}
