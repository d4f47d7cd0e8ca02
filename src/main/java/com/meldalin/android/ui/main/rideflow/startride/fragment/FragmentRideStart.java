/*
 * Shows the ride-start screen with a pulsing animation, a title that reports progress, and an icon
 * that changes for IoT scooter rides. initControl injects the session and reads the current
 * journey bike data from it, so that data must be present when it runs. setMessage may be called
 * from any thread. It logs the message under the journey ID when one is available and posts the
 * title change to the UI thread. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.meldalin.android.ui.main.rideflow.startride.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FragmentRideStart extends BaseFragment {

    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;

    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;

    @BindView(R.id.tvDeviceAddress)
    CustomTextView tvDeviceAddress;

    @BindView(R.id.ivFlowIcon)
    ImageView ivFlowIcon;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to release the view
     * fields.
     */
    Unbinder unbinder;
    @Inject
    Session session;
    /**
     * Journey bike data read once in initControl; later changes in the session are not seen here.
     */
    private RideData rideUnlockRes;

    public static FragmentRideStart newInstance() {
        return new FragmentRideStart();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initControl() {
        App.getApp().getComponent().inject(this);
        rideUnlockRes = session.getJourneyBikeData();
        // The comparison ignores case, so "NET-SCOOTER-IOT" also selects the IoT icon. Any other
        // message type leaves the icon as it was.
        if (rideUnlockRes.getMessageType().equalsIgnoreCase("net-scooter-iot")
                || rideUnlockRes.getMessageType().equalsIgnoreCase("scooter-omni-iot")) {
            ivFlowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_iot));
        }
    }

    @Override
    protected void viewCreatedView(View view) {
        // Starting the pulse is posted to the UI thread, so getActivity must be non-null at this
        // point.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pulsator.start();
            }
        });
    }

    public void setMessage(String message) {
        // Each link of the chain is null-checked, so logging is skipped when the session, bike
        // data or journey ID is missing, for example before injection.
        if (session != null && session.getJourneyBikeData() != null && session.getJourneyBikeData().getJourneyId() != null) {
            Bugfender.d(session.getJourneyBikeData().getJourneyId(), message);
        }
        // If the fragment is detached, the text update is dropped. tvTitle is checked again inside
        // the task because the view may be unbound by the time the task runs.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvTitle != null)
                        tvTitle.setText(message);
                }
            });
        }
    }

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_ride_start;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // super runs first, then unbind nulls the view fields. A second unbind on the same binder
        // throws.
        super.onDestroyView();
        unbinder.unbind();
    }

}
