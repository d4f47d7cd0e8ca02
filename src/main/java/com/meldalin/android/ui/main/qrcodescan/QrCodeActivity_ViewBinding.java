/*
 * Binds QrCodeActivity's fields to views by id and wires its click handlers; unbind undoes both.
 * Each required lookup fails with the quoted field description if the id is missing from the
 * layout. tvSupport, ivTorch, ivBack and btnEnterCode get debouncing listeners that call
 * onViewClicked(View). ivSupport calls the no-argument onViewClicked. The clickable views are kept
 * in fields so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.meldalin.android.ui.main.qrcodescan;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QrCodeActivity target;

  private View viewTvSupport;

  private View viewIvTorch;

  private View viewIvBack;

  private View viewBtnEnterCode;

  private View viewIvSupport;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    // The base class binds its own fields before this class binds the activity's.
    super(target, source);

    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scannerview, "field 'mScannerView'", ZXingScannerView.class);
    // Reused for each clickable view in turn; the kept copies live in the viewXxx fields.
    View view;
    view = Utils.findRequiredView(source, R.id.tvSupport, "field 'tvSupport' and method 'onViewClicked'");
    target.tvSupport = Utils.castView(view, R.id.tvSupport, "field 'tvSupport'", CustomTextView.class);
    viewTvSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTorch, "field 'ivTorch' and method 'onViewClicked'");
    target.ivTorch = Utils.castView(view, R.id.ivTorch, "field 'ivTorch'", ImageView.class);
    viewIvTorch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no click listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnterCode, "field 'btnEnterCode' and method 'onViewClicked'");
    target.btnEnterCode = Utils.castView(view, R.id.btnEnterCode, "field 'btnEnterCode'", CustomButton.class);
    viewBtnEnterCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQrCode = Utils.findRequiredViewAsType(source, R.id.etQrCode, "field 'etQrCode'", CustomEdittext.class);
    // ivSupport has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.ivSupport, "method 'onViewClicked'");
    viewIvSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.tvSupport = null;
    target.ivTorch = null;
    target.view = null;
    target.ivBack = null;
    target.btnEnterCode = null;
    target.etQrCode = null;

    viewTvSupport.setOnClickListener(null);
    viewTvSupport = null;
    viewIvTorch.setOnClickListener(null);
    viewIvTorch = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnEnterCode.setOnClickListener(null);
    viewBtnEnterCode = null;
    viewIvSupport.setOnClickListener(null);
    viewIvSupport = null;

    // The base class bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
