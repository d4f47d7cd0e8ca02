/*
 * Base for dialogs whose behaviour is fixed in onCreate. They get a transparent window background
 * and cannot be cancelled by the back key or by an outside touch. onCreate then sets the subclass
 * layout, binds it with ButterKnife, and calls initControl and setListener in that order.
 */
package com.meldalin.android.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialog extends AppCompatDialog {

    private Unbinder unbinder;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // setLayout must return a valid layout id; unlike BaseActivity, there is no zero check
        // here.
        setContentView(setLayout());

        unbinder = ButterKnife.bind(this);

        initControl();
        setListener();
    }

    /**
     * Layout ID to set a layout to particular dialog
     *
     * @return Layout id
     */
    protected abstract int setLayout();

    protected abstract void initControl();

    protected abstract void setListener();
}
