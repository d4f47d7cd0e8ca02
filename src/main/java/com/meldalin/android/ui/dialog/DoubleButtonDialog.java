/*
 * Two-button confirmation dialog built as a DialogFragment. newInstance stores the title, body,
 * button labels and close flag in the arguments bundle. onViewCreated fills the bound views from
 * that bundle and hides any part whose text is blank, and onStart sizes the window to a share of
 * the screen width. Each of the three controls dismisses the dialog, the two buttons after their
 * callback. Cancelling ends the app when the close flag is set.
 */
package com.meldalin.android.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;

public class DoubleButtonDialog extends DialogFragment {

    /**
     * Argument keys; the values are read back in onViewCreated.
     */
    private static final String DIALOG_ACTIONBAR_TITLE = "DIALOG_ACTIONBAR_TITLE";
    private static final String DIALOG_POS_BUTTON = "DIALOG_POS_BUTTON";
    private static final String DIALOG_NAG_BUTTON = "DIALOG_NAG_BUTTON";
    private static final String DIALOG_CLOSE_APPLICATION = "DIALOG_CLOSE_APPLICATION";
    private static final String DIALOG_TOP_ICON = "DIALOG_TOP_ICON";
    private static final String DIALOG_BODY = "DIALOGBODY";
    /**
     * Share of the display width given to the window. For example, on a 1080-pixel-wide display,
     * 1080 × 0.85 = 918 pixels.
     */
    private static final double DIALOG_WINDOW_WIDTH = 0.85;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvActionBarTitle)
    CustomTextView tvActionBarTitle;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;
    @BindView(R.id.btnNegative)
    CustomButton btnNegative;
    @BindView(R.id.btnPositive)
    CustomButton btnPositive;
    private boolean closeApplication;
    /**
     * Set through setClickListener rather than the arguments, so a recreated dialog has no
     * listener until it is set again.
     */
    private OnClickListener clickListener;
    private Unbinder unbinder;

    public static DoubleButtonDialog newInstance(
            String title,
            String body,
            String posBtnTitle,
            String nagBtnTitle,
            boolean closeApplication) {

        // Values go into the arguments rather than fields, so the framework restores them along
        // with the fragment.
        DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog();
        Bundle bundle = new Bundle();

        bundle.putString(DIALOG_ACTIONBAR_TITLE, title);
        bundle.putString(DIALOG_BODY, body);
        bundle.putString(DIALOG_POS_BUTTON, posBtnTitle);
        bundle.putString(DIALOG_NAG_BUTTON, nagBtnTitle);
        bundle.putBoolean(DIALOG_CLOSE_APPLICATION, closeApplication);

        doubleButtonDialog.setArguments(bundle);
        return doubleButtonDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.two_button_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Window settings are applied here, once the dialog exists; if there is no window, they
        // are skipped.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches do not cancel the dialog, but the back key still can, and that reaches
        // onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        tvActionBarTitle.setText(getArguments().getString(DIALOG_ACTIONBAR_TITLE));
        tvMessage.setText(getArguments().getString(DIALOG_BODY));
        btnNegative.setText(getArguments().getString(DIALOG_NAG_BUTTON));
        btnPositive.setText(getArguments().getString(DIALOG_POS_BUTTON));
        closeApplication = getArguments().getBoolean(DIALOG_CLOSE_APPLICATION, false);

        // The body and both labels must be non-null here. Whitespace-only text hides the matching
        // view; for example, a blank negative label leaves a single button.
        if (getArguments().getString(DIALOG_BODY).trim().length() <= 0) {
            tvMessage.setVisibility(View.GONE);
        }
        if (getArguments().getString(DIALOG_NAG_BUTTON).trim().length() <= 0) {
            btnNegative.setVisibility(View.GONE);
        }
        if (getArguments().getString(DIALOG_POS_BUTTON).trim().length() <= 0) {
            btnPositive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, each time the dialog starts, so the width follows the current display
        // size.
        setDialogWindowWidth(DIALOG_WINDOW_WIDTH);
    }

    private void setDialogWindowWidth(double widthRatio) {
        Window window = getDialog().getWindow();
        Point size = new Point();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            // The cast truncates toward zero. The height wraps the content, and the window is
            // centred.
            int width = (int) (size.x * widthRatio);
            window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onDestroyView() {
        // Null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    @OnClick({R.id.btnNegative, R.id.btnPositive, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNegative:
                if (clickListener != null) {
                    clickListener.negative();
                }
                break;
            case R.id.btnPositive:
                if (clickListener != null) {
                    clickListener.positive();
                }
                break;
            // The close icon calls neither callback and only reaches the dismiss below.
            case R.id.ivClose:
                break;
        }
        // dismiss does not go through onCancel, so the close flag has no effect on these taps.
        dismiss();
    }

    public void setClickListener(OnClickListener mOnClickListener) {
        clickListener = mOnClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Finishes this activity and those below it in the task with the same affinity, then ends
        // the process.
        if (closeApplication) {
            getActivity().finishAffinity();
            System.exit(0);

        }
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Any fragment already shown under the same tag is removed in this same transaction, so it
        // is replaced rather than stacked.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        // show adds this dialog and commits the transaction, which is also recorded on the back
        // stack.
        ft.addToBackStack(null);
        this.show(ft, tag);

    }

    public interface OnClickListener {

        void negative();

        void positive();
    }
}
