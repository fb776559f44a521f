/*
 * Declares the typed view fields and the bindable view model for the activity_trade_base layout; a
 * concrete subclass supplies setVm and the logic that applies the view model to the views.
 * Instances come from the static inflate and bind methods. These pass the layout ID to
 * ViewDataBinding, so the binding library chooses the concrete implementation. The overloads
 * without a component argument fill it in with DataBindingUtil.getDefaultComponent(). Unlike the
 * plain view bindings, this class also holds a mutable view model reference, mVm, which getVm
 * reads and the subclass's setVm writes.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.viewmodel.BaseTradeViewModel;
import com.taldevan.smalldata.widget.views.CalcLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Abstract, so callers never construct it directly; inflate and bind return an instance of a
 * concrete subclass that is typed as this class.
 */
public abstract class ActivityTradeBaseBinding extends ViewDataBinding {
  @NonNull
  public final CalcLayout calcLayout;

  @NonNull
  public final View clTopbarBg;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etOtherwise;

  @NonNull
  public final EditText etTemplateName;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgTemplateName;

  /**
   * This field is a nested binding for an included layout, not a View; the included views are
   * reached through its own fields.
   */
  @NonNull
  public final ItemCalculatorInputBinding includeInput;

  @NonNull
  public final View indicatorEtTemplateName;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBillBook;

  @NonNull
  public final LinearLayout llButtonAdd;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llHe;

  @NonNull
  public final LinearLayout llMoney;

  /**
   * The name starts with ll, but the declared type is ConstraintLayout, so code that casts it to
   * LinearLayout would fail.
   */
  @NonNull
  public final ConstraintLayout llTemplateName;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RadioButton rbIn;

  @NonNull
  public final RadioButton rbOut;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final SegmentedGroup sgInOrOut;

  @NonNull
  public final TextView tipsAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBillBook;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvChoiceTemplate;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSaveTemplate;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View underlineTemplateName;

  @Bindable
  protected BaseTradeViewModel mVm;

  /**
   * Protected and called only from a subclass. The first three arguments go straight to
   * ViewDataBinding; _localFieldCount is the number of observable fields the superclass tracks for
   * this layout.
   */
  protected ActivityTradeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalcLayout calcLayout, View clTopbarBg, EditText etDesc, EditText etOtherwise,
      EditText etTemplateName, Guideline guidelineBottom, ImageView imgChannel, ImageView imgQuestion,
      ImageView imgReturn, ImageView imgTemplateName, ItemCalculatorInputBinding includeInput,
      View indicatorEtTemplateName, LinearLayout llAddress, LinearLayout llBillBook,
      LinearLayout llButtonAdd, LinearLayout llClass, LinearLayout llDesc, LinearLayout llHe,
      LinearLayout llMoney, ConstraintLayout llTemplateName, LinearLayout llTime, RadioButton rbIn,
      RadioButton rbOut, RecyclerView rvClass, RecyclerView rvType, SegmentedGroup sgInOrOut,
      TextView tipsAddress, TextView tvAddress, TextView tvBillBook, TextView tvChannel,
      TextView tvChoiceTemplate, TextView tvConfirm, TextView tvContinue, TextView tvSaveTemplate,
      TextView tvTemplateName, TextView tvTime, TextView tvUpdate, View underlineTemplateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calcLayout = calcLayout;
    this.clTopbarBg = clTopbarBg;
    this.etDesc = etDesc;
    this.etOtherwise = etOtherwise;
    this.etTemplateName = etTemplateName;
    this.guidelineBottom = guidelineBottom;
    this.imgChannel = imgChannel;
    this.imgQuestion = imgQuestion;
    this.imgReturn = imgReturn;
    this.imgTemplateName = imgTemplateName;
    this.includeInput = includeInput;
    this.indicatorEtTemplateName = indicatorEtTemplateName;
    this.llAddress = llAddress;
    this.llBillBook = llBillBook;
    this.llButtonAdd = llButtonAdd;
    this.llClass = llClass;
    this.llDesc = llDesc;
    this.llHe = llHe;
    this.llMoney = llMoney;
    this.llTemplateName = llTemplateName;
    this.llTime = llTime;
    this.rbIn = rbIn;
    this.rbOut = rbOut;
    this.rvClass = rvClass;
    this.rvType = rvType;
    this.sgInOrOut = sgInOrOut;
    this.tipsAddress = tipsAddress;
    this.tvAddress = tvAddress;
    this.tvBillBook = tvBillBook;
    this.tvChannel = tvChannel;
    this.tvChoiceTemplate = tvChoiceTemplate;
    this.tvConfirm = tvConfirm;
    this.tvContinue = tvContinue;
    this.tvSaveTemplate = tvSaveTemplate;
    this.tvTemplateName = tvTemplateName;
    this.tvTime = tvTime;
    this.tvUpdate = tvUpdate;
    this.underlineTemplateName = underlineTemplateName;
  }

  /**
   * Left to the subclass, which both stores the model and triggers the rebinding of the views.
   */
  public abstract void setVm(@Nullable BaseTradeViewModel vm);

  @Nullable
  public BaseTradeViewModel getVm() {
    // Returns null if no view model has been set yet.
    return mVm;
  }

  @NonNull
  public static ActivityTradeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so results match DataBindingUtil's global
    // setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_trade_base and binds the result. root and attachToRoot behave as
    // they do for LayoutInflater.inflate, so with attachToRoot false the layout is built against
    // root's parameters but not added to it.
    return ViewDataBinding.<ActivityTradeBaseBinding>inflateInternal(inflater, R.layout.activity_trade_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTradeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned binding's root is detached and the caller must
    // place it, for example with setContentView.
    return ViewDataBinding.<ActivityTradeBaseBinding>inflateInternal(inflater, R.layout.activity_trade_base, null, false, component);
  }

  public static ActivityTradeBaseBinding bind(@NonNull View view) {
    // Uses the default component, so this binds a view that was inflated elsewhere from this same
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTradeBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so that ViewDataBinding can pick the binding class registered for
    // activity_trade_base, then casts the result to this type.
    return (ActivityTradeBaseBinding)bind(component, view, R.layout.activity_trade_base);
  }
}
