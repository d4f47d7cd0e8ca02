/*
 * Bank choice dialog with two radio buttons. Submit reports the checked option through the
 * BankSelection callback given to the constructor and then closes. Cancel closes without any
 * callback.
 */
package com.meldalin.android.ui.dialog;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseDialog;

public class AlertDailogSelectBank extends BaseDialog {

    @BindView(R.id.rbCDN)
    RadioButton rbCDN;
    @BindView(R.id.rbIdeal)
    RadioButton rbIdeal;
    BankSelection bankSelection;


    public AlertDailogSelectBank(Context context, BankSelection bankSelection) {
        super(context);
        this.bankSelection = bankSelection;
    }


    @Override
    protected int setLayout() {
        return R.layout.alert_dialog_select_bank;
    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void setListener() {

    }


    @OnClick(R.id.btnCancel)
    public void onBtnCancelClicked() {

        dismiss();
    }

    @OnClick(R.id.btnSubmit)
    public void onBtnSubmitClicked() {

        // With neither option checked, a toast asks for a choice and the dialog stays open.
        if (!rbCDN.isChecked() && !rbIdeal.isChecked()) {
            Toast.makeText(getContext(), R.string.please_select_bank, Toast.LENGTH_SHORT).show();
        } else {

            if (bankSelection != null) {
                // Each checked button fires its own callback, CDN first. With a null callback,
                // Submit only dismisses.
                if (rbCDN.isChecked()) {
                    bankSelection.OnCDNSelect();
                }
                if (rbIdeal.isChecked()) {
                    bankSelection.OnIdealSelect();
                }
            }
            dismiss();
        }
    }

    public interface BankSelection {
        void OnCDNSelect();

        void OnIdealSelect();
    }
}
