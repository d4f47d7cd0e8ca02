/*
 * Connects WalletFragment's view fields and click handlers to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each view by id in the source view and stores
 * it in the matching fragment field. For seven clickable views it also attaches a debouncing
 * listener that forwards the click to a fragment method, and it keeps its own reference to each of
 * those views. unbind undoes all of this once: it nulls every fragment field, detaches the seven
 * listeners and drops its references, and a second call throws.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private WalletFragment target;

  /**
   * This and the six *View fields below hold the clickable views so unbind can remove their
   * listeners; it cannot reach them through the fragment, because it nulls those fields first.
   */
  private View radioBtnTopUpView;

  private View btnfirstView;

  private View btnSecondView;

  private View btnthreeView;

  private View radioBtnPromoCodeView;

  private View btnAddMoneyView;

  private View btnApplyView;

  /**
   * Must run on the UI thread, after the layout is inflated and before the fragment reads any
   * bound field, since every field below is assigned here.
   */
  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source, naming
    // the field in the message, so a layout without any of these ids fails at bind time rather
    // than later with a null.
    target.tvLabelDeposit = Utils.findRequiredViewAsType(source, R.id.tvLabelDeposit, "field 'tvLabelDeposit'", CustomTextView.class);
    // The description names both the field and the handler, so a missing view is reported together
    // with the click method that depends on it.
    view = Utils.findRequiredView(source, R.id.radioBtnTop_up, "field 'radioBtnTopUp' and method 'onRadioBtnTopUpClicked'");
    // castView checks the view's type: if the view with this id is not a CustomTextView, binding
    // fails here with an error naming the field.
    target.radioBtnTopUp = Utils.castView(view, R.id.radioBtnTop_up, "field 'radioBtnTopUp'", CustomTextView.class);
    radioBtnTopUpView = view;
    // The debouncing wrapper ignores a tap that arrives while an earlier click is still being
    // dispatched, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioBtnTopUpClicked();
      }
    });
    target.tvTopUp = Utils.findRequiredViewAsType(source, R.id.tvTopUp, "field 'tvTopUp'", CustomTextView.class);
    target.tvTopupValue = Utils.findRequiredViewAsType(source, R.id.tvTopupValue, "field 'tvTopupValue'", CustomTextView.class);
    target.tvSeqDeposit = Utils.findRequiredViewAsType(source, R.id.tvSeqDeposit, "field 'tvSeqDeposit'", CustomTextView.class);
    target.tvSeqDepositValue = Utils.findRequiredViewAsType(source, R.id.tvSeqDepositValue, "field 'tvSeqDepositValue'", CustomTextView.class);
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tvPromo, "field 'tvPromo'", CustomTextView.class);
    target.tvPromoValue = Utils.findRequiredViewAsType(source, R.id.tvPromoValue, "field 'tvPromoValue'", CustomTextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", CustomTextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", CustomTextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", CustomTextView.class);
    // btnfirst, btnSecond and btnthree all forward to the same onViewClicked(View), passing the
    // tapped view so the fragment can tell the three apart by it.
    view = Utils.findRequiredView(source, R.id.btnfirst, "field 'btnfirst' and method 'onViewClicked'");
    target.btnfirst = Utils.castView(view, R.id.btnfirst, "field 'btnfirst'", CustomTextView.class);
    btnfirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSecond, "field 'btnSecond' and method 'onViewClicked'");
    target.btnSecond = Utils.castView(view, R.id.btnSecond, "field 'btnSecond'", CustomTextView.class);
    btnSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnthree, "field 'btnthree' and method 'onViewClicked'");
    target.btnthree = Utils.castView(view, R.id.btnthree, "field 'btnthree'", CustomTextView.class);
    btnthreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTopUp = Utils.findRequiredViewAsType(source, R.id.etTopUp, "field 'etTopUp'", CustomEdittext.class);
    target.cardviewscratch = Utils.findRequiredViewAsType(source, R.id.cardviewscratch, "field 'cardviewscratch'", CardView.class);
    target.llCardPlan = Utils.findRequiredViewAsType(source, R.id.llCardPlan, "field 'llCardPlan'", LinearLayout.class);
    // Unlike radioBtnTopUp, which is cast to CustomTextView, this one must be an
    // AppCompatRadioButton in the layout.
    view = Utils.findRequiredView(source, R.id.radioBtnPromoCode, "field 'radioBtnPromoCode' and method 'onRadioBtnPromoCodeClicked'");
    target.radioBtnPromoCode = Utils.castView(view, R.id.radioBtnPromoCode, "field 'radioBtnPromoCode'", AppCompatRadioButton.class);
    radioBtnPromoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioBtnPromoCodeClicked();
      }
    });
    target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.etPromoCode, "field 'etPromoCode'", CustomEdittext.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", CustomTextView.class);
    target.tvLabelTotal = Utils.findRequiredViewAsType(source, R.id.tvLabelTotal, "field 'tvLabelTotal'", CustomTextView.class);
    target.cardviewTotal = Utils.findRequiredViewAsType(source, R.id.cardviewTotal, "field 'cardviewTotal'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnAddMoney, "field 'btnAddMoney' and method 'onBtnAddMoneyClicked'");
    target.btnAddMoney = Utils.castView(view, R.id.btnAddMoney, "field 'btnAddMoney'", CustomButton.class);
    btnAddMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddMoneyClicked();
      }
    });
    target.tvSecurityDeposit = Utils.findRequiredViewAsType(source, R.id.tvSecurityDeposit, "field 'tvSecurityDeposit'", CustomTextView.class);
    target.tvSecurityDepositStatus = Utils.findRequiredViewAsType(source, R.id.tvSecurityDepositStatus, "field 'tvSecurityDepositStatus'", CustomTextView.class);
    // Shares the name onViewClicked with the three amount buttons but forwards to the overload
    // that takes no argument, so no view is passed.
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", CustomButton.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.clCard = Utils.findRequiredViewAsType(source, R.id.clCard, "field 'clCard'", ConstraintLayout.class);
    target.llCongratulation = Utils.findRequiredViewAsType(source, R.id.llCongratulation, "field 'llCongratulation'", LinearLayout.class);
    target.llTopUp = Utils.findRequiredViewAsType(source, R.id.llTop_up, "field 'llTopUp'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners below stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    // target is captured and then cleared, so calling unbind twice fails here instead of nulling
    // an already released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field means the fragment holds no views after its view hierarchy is torn
    // down.
    target.tvLabelDeposit = null;
    target.radioBtnTopUp = null;
    target.tvTopUp = null;
    target.tvTopupValue = null;
    target.tvSeqDeposit = null;
    target.tvSeqDepositValue = null;
    target.tvPromo = null;
    target.tvPromoValue = null;
    target.view = null;
    target.tvTotal = null;
    target.tvTotalValue = null;
    target.tvWallet = null;
    target.btnfirst = null;
    target.btnSecond = null;
    target.btnthree = null;
    target.etTopUp = null;
    target.cardviewscratch = null;
    target.llCardPlan = null;
    target.radioBtnPromoCode = null;
    target.etPromoCode = null;
    target.tvBalance = null;
    target.tvLabelTotal = null;
    target.cardviewTotal = null;
    target.btnAddMoney = null;
    target.tvSecurityDeposit = null;
    target.tvSecurityDepositStatus = null;
    target.btnApply = null;
    target.clCard = null;
    target.llCongratulation = null;
    target.llTopUp = null;
    target.scrollview = null;

    // Each anonymous listener captured the fragment, so removing it breaks the reference from the
    // view to the fragment before the binding drops the view.
    radioBtnTopUpView.setOnClickListener(null);
    radioBtnTopUpView = null;
    btnfirstView.setOnClickListener(null);
    btnfirstView = null;
    btnSecondView.setOnClickListener(null);
    btnSecondView = null;
    btnthreeView.setOnClickListener(null);
    btnthreeView = null;
    radioBtnPromoCodeView.setOnClickListener(null);
    radioBtnPromoCodeView = null;
    btnAddMoneyView.setOnClickListener(null);
    btnAddMoneyView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
