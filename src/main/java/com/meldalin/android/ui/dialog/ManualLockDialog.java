/*
 * Shows a modal lock-instruction dialog whose picture, countdown and button depend on the
 * messageType of the ride stored in the Session. newInstance puts three texts into the arguments,
 * and onCreateView inflates and binds the layout and styles the window. onViewCreated fills the
 * texts and loads the image with Glide. For type "axa" it starts a 15-second countdown that
 * reports positive() and dismisses; any other type gets an OK button instead. The click handler
 * and dismissAlert cancel the timer before dismissing, and onDestroyView cancels it again before
 * unbinding.
 */
package com.meldalin.android.ui.dialog;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.concurrent.TimeUnit;

public class ManualLockDialog extends DialogFragment {
    /**
     * Argument keys: newInstance writes them and onViewCreated reads them back, so both sides must
     * use these same constants.
     */
    private static final String DIALOG_ACTIONBAR_TITLE = "DIALOG_ACTIONBAR_TITLE";
    private static final String DIALOG_TITLE = "DIALOGTITLE";
    private static final String DIALOG_POS_BUTTON = "DIALOG_POS_BUTTON";

    /**
     * Fraction of the screen width applied in onStart; on a display 1080 pixels wide it gives
     * (int)(1080 * 0.85) = 918 pixels.
     */
    private static final double DIALOG_WINDOW_WIDTH = 0.85;
    private OnClickListener clickListener;
    /**
     * Filled by newInstance, or created in onViewCreated when still null, as after recreation
     * through the no-argument constructor.
     */
    private Session session;

    @BindView(R.id.tvActionBarTitle)
    CustomTextView tvActionBarTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.imgManualLockGif)
    ImageView imgManualLockGif;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.btnPositive)
    CustomButton btnPositive;
    @BindView(R.id.tvTimer)
    CustomTextView tvTimer;

    private Unbinder unbinder;
    /**
     * Created only in the "axa" branch and null otherwise, which is why every cancel call checks
     * it first.
     */
    CountDownTimer countDownTimer;

    /**
     * Public no-argument constructor that the fragment framework needs to recreate the dialog.
     */
    public ManualLockDialog() {

    }

    /**
     * Only the three strings go into the arguments bundle. The session lives on this instance
     * only; a dialog recreated by the system opens its own.
     */
    public static ManualLockDialog newInstance(Session session, String actionBarTitle, String title, String positive) {
        ManualLockDialog manualLockDialog = new ManualLockDialog();
        manualLockDialog.session = session;
        Bundle args = new Bundle();
        args.putString(DIALOG_ACTIONBAR_TITLE, actionBarTitle);
        args.putString(DIALOG_TITLE, title);
        args.putString(DIALOG_POS_BUTTON, positive);
        manualLockDialog.setArguments(args);
        return manualLockDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manual_lock_dialog, container, false);
        // Binding must happen here, before onViewCreated touches the @BindView fields; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The transparent background lets the layout draw its own shape, the title feature is
        // dropped, and the content behind the dialog is dimmed.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (session == null) {
            session = new Session(getContext());
        }
        // Touches outside the window do not close it, so the dialog ends through its own controls,
        // dismissAlert or the back key.
        getDialog().setCanceledOnTouchOutside(false);

        tvActionBarTitle.setText(getArguments().getString(DIALOG_ACTIONBAR_TITLE));
        tvTitle.setText(getArguments().getString(DIALOG_TITLE));
        // This text never reaches the screen as passed: the button stays hidden for "axa", and the
        // other branch overwrites it with the ok string.
        btnPositive.setText(getArguments().getString(DIALOG_POS_BUTTON));

        // messageType "axa", in any case, gets axa_lock; every other value gets the other lock
        // drawable.
        Glide.with(this)
                .load(session.getJourneyBikeData().getMessageType().equalsIgnoreCase("axa") ? R.drawable.axa_lock : R.drawable.yulu_lock_gif).into(imgManualLockGif);
        // Timer and button start hidden; the branch below reveals exactly one of them.
        tvTimer.setVisibility(View.GONE);
        btnPositive.setVisibility(View.GONE);

        if (session.getJourneyBikeData().getMessageType().equalsIgnoreCase("axa")) {
            // Runs 15 000 ms in 1 000 ms ticks; toSeconds truncates, so 14 999 ms left shows as
            // 14.
            countDownTimer = new CountDownTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // %2d pads one-digit values to two characters, so 9 is shown as " 9".
                    tvTimer.setText(String.format("%2d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    // Reports positive before dismissing; any exception thrown in here is printed
                    // and swallowed, and dismiss is then skipped.
                    try {
                        clickListener.positive();
                        // isHidden is true only for a fragment hidden by a transaction, so a
                        // visible dialog is dismissed.
                        if (!isHidden()) {
                            dismiss();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // Revealed only after the timer has started, so dialogs of other types never show it.
            tvTimer.setVisibility(View.VISIBLE);
        } else {
            btnPositive.setText(getString(R.string.ok));
            btnPositive.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stops the countdown before the views are unbound, so no tick or positive() runs once the
     * dialog is gone, however it was closed.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
        // Runs after super, and only once per view, because the Unbinder throws on a second call.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the width follows the display size at the moment the dialog is
        // shown.
        setDialogWindowWidth(DIALOG_WINDOW_WIDTH);
    }

    /**
     * Set the width of Dialog window
     *
     * @param dialogWindowWidth % of device's width to set
     */
    private void setDialogWindowWidth(double dialogWindowWidth) {
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            // getSize fills size with the display's pixel width and height; only the width is
            // used, and the height wraps the content.
            display.getSize(size);
            window.setLayout((int) (size.x * dialogWindowWidth), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Both controls cancel the timer and dismiss. Only the positive button calls positive(), so
     * closing never reports positive.
     */
    @OnClick({R.id.btnPositive, R.id.ivClose})
    public void onViewClicked(View view) {
        // The timer is cancelled first so onFinish cannot call positive() afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (view.getId() == R.id.btnPositive) {
            if (clickListener != null) {
                clickListener.positive();
            }
        }
        dismiss();
    }


    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * One-method callback for a positive outcome; closing through ivClose or the back key calls
     * nothing on it.
     */
    public interface OnClickListener {
        void positive();
    }

    /**
     * Closes the dialog from outside without reporting positive; the timer is stopped first so
     * onFinish cannot fire afterwards.
     */
    public void dismissAlert() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        dismiss();
    }
}
