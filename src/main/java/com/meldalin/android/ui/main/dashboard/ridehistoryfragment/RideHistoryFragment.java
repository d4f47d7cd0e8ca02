/*
 * Shows the journey history in a vertical list, or a message view when there is nothing to show.
 * initControl injects the Service and Session and builds the presenter from them. Each time the
 * options menu is prepared, the fragment opens a progress indicator and asks the presenter to
 * load. The presenter answers through onRideHistoryData or onRideHistoryDataFail, and both close
 * the indicator. onDestroyView disposes the presenter's pending requests before the view goes
 * away.
 */
package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.customadapter.AdapterRideHistory;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.List;

import javax.inject.Inject;

public class RideHistoryFragment extends BaseFragment implements RideHistoryView {
    @Inject
    Service service;
    @Inject
    Session session;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;

    RideHistoryPresenter rideHistoryPresenter;

    public RideHistoryFragment() {

    }

    public static RideHistoryFragment newInstance() {
        return new RideHistoryFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // Enabling the options menu is what makes onPrepareOptionsMenu run, and that callback is
        // where the history request starts.
        setHasOptionsMenu(true);
        return R.layout.fragment_ridehistory;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initControl() {
        // Injection has to happen before the presenter is built, because the presenter is handed
        // the injected service and session; built earlier, it would capture nulls.
        App.getApp().getComponent().inject(this);
        rideHistoryPresenter = new RideHistoryPresenterImpl(getContext(), service, session, this);
    }

    @Override
    protected void viewCreatedView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search item is hidden only when a menu exists and contains it, so a menu without
        // that item is left untouched.
        if (!(menu == null || menu.findItem(R.id.action_search) == null)) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.ride_history));
        // Because the request starts here, it runs again whenever the menu is prepared again, each
        // time opening a progress indicator that a callback later dismisses.
        showProgress();
        rideHistoryPresenter.onRideHistoryAPI();
    }

    @Override
    public void onRideHistoryData(List<JourneyHistory> rideHistoryList) {
        dismissProgress();
        try {
            // A null list and a zero-size list both take the else branch: the message view appears
            // and any adapter set by an earlier call stays attached.
            if (rideHistoryList != null && rideHistoryList.size() > 0) {
                AdapterRideHistory adapterRideHistory = new AdapterRideHistory(rideHistoryList);
                recyclerView.setAdapter(adapterRideHistory);
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.endpointError(getContext());
        }
    }

    @Override
    public void onRideHistoryDataFail(String message) {
        // The failure text replaces the message view's text, so a later empty result shows this
        // same text again, because the empty branch never resets it.
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
        dismissProgress();
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops pending answers from reaching views that are about to be torn
        // down.
        rideHistoryPresenter.onDestroy();
        super.onDestroyView();
    }
}
