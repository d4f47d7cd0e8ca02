/*
 * Shows the signed-in user's profile as read-only data taken from the stored session, and lets the
 * user delete their account. initControl injects Session and Service and builds the presenter, so
 * injection must happen before viewCreatedView and setListener read the session. Tapping the
 * delete row first checks connectivity and then asks for confirmation in a dialog. On confirm it
 * shows progress and hands off to the presenter, which reports back through onDeleteAccountSuccess
 * or onDeleteAccountonFailure. Views are bound in onCreateView and released in onDestroyView.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.ui.main.dashboard.OnFragmentInteractionListener;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment implements ProfileFragmentView {
    /**
     * Holds the binding created in onCreateView. onDestroyView unbinds it, which nulls every bound
     * view field, so those fields must not be used after the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.rbmiles)
    AppCompatRadioButton rbmiles;
    @BindView(R.id.rbKilometers)
    AppCompatRadioButton rbKilometers;
    @BindView(R.id.myRadioGroup)
    RadioGroup myRadioGroup;
    @BindView(R.id.etFirstName)
    CustomEdittext etFirstName;
    @BindView(R.id.etLastName)
    CustomEdittext etLastName;
    @BindView(R.id.etEmail)
    CustomEdittext etEmail;
    @BindView(R.id.btnSubmit)
    CustomButton btnSubmit;
    @BindView(R.id.llDeleteAccount)
    LinearLayout llDeleteAccount;
    @BindView(R.id.tvMeasure)
    CustomTextView tvMeasure;
    @BindView(R.id.cvMeasure)
    CardView cvMeasure;
    @BindView(R.id.tvGender)
    CustomTextView tvGender;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.tvNameOfTheFleet)
    CustomTextView tvNameOfTheFleet;
    @BindView(R.id.cvNameOfTheFleet)
    CardView cvNameOfTheFleet;
    @BindView(R.id.llNameOfTheFleet)
    LinearLayout llNameOfTheFleet;
    @BindView(R.id.rbmale)
    AppCompatRadioButton rbmale;
    @BindView(R.id.rbfemale)
    AppCompatRadioButton rbfemale;
    @BindView(R.id.btnChangeFleet)
    CustomTextView btnChangeFleet;
    @BindView(R.id.tvPersonalInfo)
    CustomTextView tvPersonalInfo;
    /**
     * Filled by the injector during initControl. viewCreatedView and setListener read it, so they
     * depend on injection having already run.
     */
    @Inject
    Session session;
    @Inject
    Service service;
    @BindView(R.id.etPhoneNum)
    CustomEdittext etPhoneNum;
    /**
     * Set to the host context in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;
    private ProfileFragmentPresenter profileFragmentPresenter;
    /**
     * Built once on the first delete request and reused afterwards, so repeated taps show the same
     * dialog instance instead of stacking new ones.
     */
    DoubleButtonDialog doubleButtonDialog;

    /**
     * Takes no arguments, because all displayed data comes from the injected Session when the view
     * is set up.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // Opts this fragment into menu callbacks, which is what makes onPrepareOptionsMenu run and
        // hide the search item.
        setHasOptionsMenu(true);
        return R.layout.fragment_profile;
    }

    @Override
    protected void initControl() {
        // Injection must come first, because the presenter constructor takes the injected service
        // and session.
        App.getApp().getComponent().inject(this);
        profileFragmentPresenter = new ProfileFragmentPresenterImpl(getContext(), service, session, this);
    }

    @Override
    protected void viewCreatedView(View view) {
        etEmail.setText(session.getUserSignupEmail());
        etFirstName.setText(session.getUserSignupFirstName());
        etLastName.setText(session.getUserSignupMiddleName());
        // The phone field joins country code and number with a plus sign and spaces; for example,
        // code 44 and number 7700 give "+ 44 7700".
        etPhoneNum.setText("+ " + session.getUserSignupCoutryCode() + " " + session.getUserSignupPhonenumber());

        tvMeasure.setVisibility(View.GONE);
        cvMeasure.setVisibility(View.GONE);
        tvGender.setVisibility(View.GONE);
        llGender.setVisibility(View.GONE);
        llNameOfTheFleet.setVisibility(View.GONE);
        btnChangeFleet.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        // Removing focusability makes these text fields display-only so the keyboard cannot open
        // on them, and the gender buttons likewise ignore taps.
        etLastName.setFocusable(false);
        etFirstName.setFocusable(false);
        etEmail.setFocusable(false);
        etPhoneNum.setFocusable(false);
        rbmale.setClickable(false);
        rbfemale.setClickable(false);
        etPhoneNum.setClickable(false);


        // The stored gender code "m" checks the male button and "f" checks the female button; any
        // other value leaves both unchecked.
        switch (session.getUserSignupGender()) {
            case "m":
                rbmale.setChecked(true);
                break;
            case "f":
                rbfemale.setChecked(true);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; attaching to any other context
        // fails at once with a RuntimeException that names that context.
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
        // Dropped on detach so the fragment stops referring to the activity once it has left it.
        listener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the activity's search action while this screen shows, and the null checks allow a
        // menu without that item.
        if (menu != null) {
            MenuItem itemSearch = menu.findItem(R.id.action_search);
            if (itemSearch != null) itemSearch.setVisible(false);
        }
        // After the super call the toolbar title is set to the profile string; the cast requires
        // the host activity to be a BaseActivity.
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.profile));
    }

    @OnClick({R.id.btnSubmit, R.id.llDeleteAccount})
    public void onViewClicked(View view) {
        // Both click targets are gated on connectivity: with no network a toast appears and
        // neither action runs, so the delete dialog never opens offline.
        if (!NetworkInfoUtil.getNetworkInfo(getContext())) {
            ToastUtil.endInternetError(getContext());
            return;
        }

        switch (view.getId()) {
            case R.id.btnSubmit:
                break;
            case R.id.llDeleteAccount:
                deleteAccount();
                break;
        }
    }

    @Override
    public void onDeleteAccountSuccess() {
        // Dismisses the progress shown on confirm before the alert appears. The alert's button
        // opens the login screen, and finishAffinity closes this activity and those below it in
        // the task, so back cannot return to screens of the deleted account.
        dismissProgress();
        new AlertDailog(getContext()).setStringMessage(getString(R.string.your_account_deleted_successfully))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityLogin.class);
                        startActivity(intent);
                        getActivity().finishAffinity();
                    }
                }).show();
    }

    @Override
    public void onDeleteAccountonFailure() {
        // Only hides the progress, because the presenter has already shown the error message by
        // the time this is called.
        dismissProgress();
    }

    @Override
    public void deleteAccount() {
        if (doubleButtonDialog == null) {
            doubleButtonDialog = DoubleButtonDialog.newInstance(getString(R.string.delete_account), getString(R.string.are_you_sure_you_want_to_delete_your_account), getString(R.string.delete), getString(R.string.cancel_lower), false);
        }
        // Returning when the dialog is already added stops a second show call on the same dialog
        // fragment, which the fragment manager would refuse.
        if (doubleButtonDialog.isAdded()) {
            return;
        }
        doubleButtonDialog.show(getChildFragmentManager(), "0");
        // The listener is reassigned on every show, so confirming always reaches this fragment's
        // presenter.
        doubleButtonDialog.setClickListener(new DoubleButtonDialog.OnClickListener() {
            @Override
            public void positive() {
                // showProgress is posted to the UI thread, while the presenter call starts right
                // away on the calling thread without waiting for the progress to appear.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress();
                    }
                });
                profileFragmentPresenter.deleteAccount();
            }

            @Override
            public void negative() {

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding the returned view fills every annotated field and attaches onViewClicked to the
        // submit button and the delete row.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears all view fields and click listeners; a second unbind throws, so this
        // must run exactly once per bind.
        unbinder.unbind();
    }
}
