/*
 * Declares typed references to the receipt layout's thirty views and the static factories that
 * create them through the data binding library. Each inflate or bind overload without a component
 * fetches DataBindingUtil's default component and forwards to its deprecated Object-typed twin.
 * That twin hands R.layout.activity_receipt to ViewDataBinding and casts the binding it returns to
 * this type. Fields are final and set once in the constructor, so a binding always points at the
 * views of one inflated tree.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.JustifyTextView;

public abstract class ActivityReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAli;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgLogo;

  /**
   * line1 to line6 are typed only as View, so any widget-specific call on them needs a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tipsAmount;

  @NonNull
  public final TextView tipsOther;

  @NonNull
  public final TextView tipsPayChannel;

  @NonNull
  public final TextView tipsTimeTrade;

  /**
   * tvAli, tvDownload and tvNameEn are typed as JustifyTextView rather than TextView, unlike the
   * other text fields.
   */
  @NonNull
  public final JustifyTextView tvAli;

  @NonNull
  public final TextView tvBillCount;

  @NonNull
  public final TextView tvDateTrade;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final JustifyTextView tvDownload;

  @NonNull
  public final TextView tvInAll;

  @NonNull
  public final JustifyTextView tvNameEn;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOutAll;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvThanks;

  @NonNull
  public final TextView tvTimePrint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvWechat;

  /**
   * _localFieldCount is the number of observable fields the binding watches and goes straight to
   * ViewDataBinding; the subclass in this package passes 0. The view arguments must arrive in
   * exactly this order, since each is stored in the field of the same name.
   */
  protected ActivityReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAli, ImageView imgDownload, ImageView imgLogo, View line1, View line2,
      View line3, View line4, View line5, View line6, LinearLayout llTitle, RecyclerView rvData,
      TextView tipsAmount, TextView tipsOther, TextView tipsPayChannel, TextView tipsTimeTrade,
      JustifyTextView tvAli, TextView tvBillCount, TextView tvDateTrade, TextView tvDeveloper,
      JustifyTextView tvDownload, TextView tvInAll, JustifyTextView tvNameEn, TextView tvNum,
      TextView tvOutAll, TextView tvSlogan, TextView tvThanks, TextView tvTimePrint,
      TextView tvTitle, TextView tvUser, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAli = imgAli;
    this.imgDownload = imgDownload;
    this.imgLogo = imgLogo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.llTitle = llTitle;
    this.rvData = rvData;
    this.tipsAmount = tipsAmount;
    this.tipsOther = tipsOther;
    this.tipsPayChannel = tipsPayChannel;
    this.tipsTimeTrade = tipsTimeTrade;
    this.tvAli = tvAli;
    this.tvBillCount = tvBillCount;
    this.tvDateTrade = tvDateTrade;
    this.tvDeveloper = tvDeveloper;
    this.tvDownload = tvDownload;
    this.tvInAll = tvInAll;
    this.tvNameEn = tvNameEn;
    this.tvNum = tvNum;
    this.tvOutAll = tvOutAll;
    this.tvSlogan = tvSlogan;
    this.tvThanks = tvThanks;
    this.tvTimePrint = tvTimePrint;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.tvWechat = tvWechat;
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; parent and attach flag reach inflateInternal unchanged, so
    // inflate(inflater, parent, true) attaches to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal produces; the type argument makes the
    // result an ActivityReceiptBinding.
    return ViewDataBinding.<ActivityReceiptBinding>inflateInternal(inflater, R.layout.activity_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated tree is not attached to any container and gets no
    // layout params from one.
    return ViewDataBinding.<ActivityReceiptBinding>inflateInternal(inflater, R.layout.activity_receipt, null, false, component);
  }

  public static ActivityReceiptBinding bind(@NonNull View view) {
    // For a view that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this view and layout id, and the result is
    // cast to this class.
    return (ActivityReceiptBinding)bind(component, view, R.layout.activity_receipt);
  }
}
