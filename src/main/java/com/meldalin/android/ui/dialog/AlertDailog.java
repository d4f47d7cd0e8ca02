/*
 * Single-button alert built on BaseDialog. Callers chain setters for the title, message, OK label
 * and click listener, then show the dialog. setListener, run from onCreate, copies those strings
 * into the bound views. Tapping OK dismisses the dialog before passing the button to the listener.
 */
package com.meldalin.android.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseDialog;

public class AlertDailog extends BaseDialog {
    @BindView(R.id.tvTitleBar)
    CustomTextView tvTitleBar;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;
    @BindView(R.id.btnOk)
    CustomButton btnOk;

    View.OnClickListener onClickListener;

    /**
     * An empty string keeps the layout's own text, except for the title, which falls back to the
     * app name.
     */
    String stringTitlebar = "";
    String stringMessage = "";
    String stringOk = "";

    public AlertDailog(Context context) {
        super(context);

    }

    @Override
    protected int setLayout() {
        return R.layout.alert_dialog;
    }

    @Override
    protected void initControl() {

    }

    /**
     * Reads the fields once, when the dialog is first created, so setters called after that do not
     * change the shown text.
     */
    @Override
    protected void setListener() {

        // The app name is the title unless setStringTitlebar gave one.
        if (stringTitlebar == null || stringTitlebar.length() == 0)
            stringTitlebar = getContext().getString(R.string.app_name);

        if (stringTitlebar != null && stringTitlebar.length() > 0) {
            tvTitleBar.setText(stringTitlebar);
        }

        if (stringMessage != null && stringMessage.length() > 0) {
            tvMessage.setText(stringMessage);
        }

        if (stringOk != null && stringOk.length() > 0) {
            btnOk.setText(stringOk);
        }
    }

    @OnClick(R.id.btnOk)
    public void onViewClicked(View view) {
        // Dismissed before the listener runs; with a null listener the tap only closes the dialog.
        dismiss();
        if (onClickListener != null)
            onClickListener.onClick(view);
    }

    public AlertDailog setStringTitlebar(String stringTitlebar) {
        this.stringTitlebar = stringTitlebar;
        return this;
    }

    public AlertDailog setStringMessage(String stringMessage) {
        this.stringMessage = stringMessage;
        return this;
    }

    public AlertDailog setStringOk(String stringOk) {
        this.stringOk = stringOk;
        return this;
    }

    public AlertDailog setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
