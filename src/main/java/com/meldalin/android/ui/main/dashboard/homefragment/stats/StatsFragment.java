/*
 * Shows figures from a MobileStatsRes: total distance, average duration, distance and speed,
 * calories, fuel saved and trip count. The fragment injects its Session and Service and builds a
 * StatsFragmentPresenterImpl around them. It asks the presenter for the figures each time the
 * options menu is prepared. The presenter answers through onMobileStats, which fills the bound
 * text views, or onMobileStatsFail, which only clears the progress indicator. ButterKnife binds
 * the view fields in onCreateView, and onDestroyView disposes the presenter's requests before
 * unbinding, so no late answer writes to cleared fields.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.stats;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.MobileStatsRes;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.main.dashboard.OnFragmentInteractionListener;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class StatsFragment extends BaseFragment implements StatsFragmentView {


    @BindView(R.id.tvTotalDistance)
    CustomTextView tvTotalDistance;
    @BindView(R.id.tvAvgDuration)
    CustomTextView tvAvgDuration;
    @BindView(R.id.tvAVGDistance)
    CustomTextView tvAVGDistance;
    @BindView(R.id.tvAvgSpeed)
    CustomTextView tvAvgSpeed;
    @BindView(R.id.tvAvgCalories)
    CustomTextView tvAvgCalories;
    @BindView(R.id.tvTotalCalories)
    CustomTextView tvTotalCalories;
    @BindView(R.id.tvTotalFuelSaved)
    CustomTextView tvTotalFuelSaved;
    @BindView(R.id.tvTotalTrips)
    CustomTextView tvTotalTrips;
    @BindView(R.id.cardViewAvgCalories)
    CardView cardViewAvgCalories;
    @BindView(R.id.cardViewTotalCalories)
    CardView cardViewTotalCalories;
    @BindView(R.id.ivTrip)
    ImageView ivTrip;
    @BindView(R.id.cardAVGDistance)
    CardView cardAVGDistance;
    @BindView(R.id.cardAvgSpeed)
    CardView cardAvgSpeed;
    @BindView(R.id.cardViewTotalFuelSaved)
    CardView cardViewTotalFuelSaved;
    /**
     * Built in initControl and used by onPrepareOptionsMenu and onDestroyView, so both need
     * initControl to have run first.
     */
    private StatsFragmentPresenter statsFragmentPresenter;

    /**
     * Holds the host activity between onAttach and onDetach.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Left package-private so StatsFragment_MembersInjector can assign it; it stays null until
     * initControl runs the component's inject.
     */
    @Inject
    Session session;

    @Inject
    Service service;

    public StatsFragment() {
        // Required empty public constructor
    }


    public static StatsFragment newInstance() {
        return new StatsFragment();
    }


    @Override
    protected int setFragmentLayout() {
        // Without this, the menu callbacks below are not called for this fragment, and the stats
        // would never be requested.
        setHasOptionsMenu(true);
        return R.layout.fragment_stats;
    }

    @Override
    protected void initControl() {
        // Must come before the presenter is built, because session and service are still null
        // until injection.
        App.getApp().getComponent().inject(this);
        statsFragmentPresenter = new StatsFragmentPresenterImpl(getContext(), session, service, this);


    }


    @Override
    protected void viewCreatedView(View view) {

        // The two calorie cards are hidden, but onMobileStats still writes their text views.
        cardViewAvgCalories.setVisibility(View.GONE);
        cardViewTotalCalories.setVisibility(View.GONE);

        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.icon_trips_scooter);
        // SRC_ATOP paints colorPrimary over the icon only where it is opaque, so its shape and
        // transparency are kept.
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        ivTrip.setImageDrawable(icon);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes the fragment fail as soon as it is
        // attached.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer keeps the detached activity reachable.
        listener = null;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem itemSearch = menu.findItem(R.id.action_search);
            // The search action belongs to the shared menu and is hidden while this screen is
            // shown.
            if (itemSearch != null) itemSearch.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);

        // Every menu preparation starts a new request; the progress indicator is dismissed by
        // whichever callback the presenter calls.
        showProgress();
        statsFragmentPresenter.getMobileStats();


        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.bottom_menu_stats));

    }


    @Override
    public void onMobileStats(MobileStatsRes mobileStatsRes) {
        // Dismissed first so the indicator goes away even if filling a field throws below.
        dismissProgress();
        try {
            tvTotalDistance.setDistance(mobileStatsRes.getTotalDistance());
            tvAvgDuration.setText(HelperUtil.getRound(HelperUtil.isNotNull(mobileStatsRes.getAvTime())) + " " + getString(R.string.hrs));
            tvAVGDistance.SetAvJourneyDistance(mobileStatsRes.getAvJourneyDistance());
            tvAvgSpeed.setSpeed(mobileStatsRes.getAvJourneySpeed());
            tvAvgCalories.setText(HelperUtil.getRound(HelperUtil.isNotNull(mobileStatsRes.getAvCalaries())));
            tvTotalCalories.setText(HelperUtil.getRound(HelperUtil.isNotNull(mobileStatsRes.getTotalCalaries())));
            tvTotalFuelSaved.SetTotalFuelSaved(mobileStatsRes.getTotalFuelSaved());
            tvTotalTrips.setText(HelperUtil.getRound(HelperUtil.isNotNull(mobileStatsRes.getNumberOfTrips())));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.endpointError(getContext());
        }
    }

    @Override
    public void onMobileStatsFail() {
        // The server's message is shown by the presenter, so this only clears the progress
        // indicator.
        dismissProgress();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Binds against the view that super returns, so the annotated fields are set only after
        // that call.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Disposing before unbind means no pending answer can call onMobileStats once the view
        // fields are null.
        statsFragmentPresenter.onDestroy();
        super.onDestroyView();
        unbinder.unbind();

    }
}
