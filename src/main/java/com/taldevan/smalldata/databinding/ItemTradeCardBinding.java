/*
 * Declares the typed view fields of the item_trade_card layout for use with the data binding
 * library, which builds instances through ViewDataBinding. The inflate and bind overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads taking an
 * Object, which call into ViewDataBinding with the item_trade_card layout ID. Because the class is
 * abstract, any instance returned is of a concrete subclass selected for that layout.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public abstract class ItemTradeCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIndicatorIn;

  @NonNull
  public final ImageView imgIndicatorOut;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores each child
   * view once; the fields are final and not reassigned later.
   */
  protected ItemTradeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ImageView imgChannel, ImageView imgIcon, ImageView imgIndicatorIn,
      ImageView imgIndicatorOut, TextView tvAmount, TextView tvTime, TextView tvTips,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.imgChannel = imgChannel;
    this.imgIcon = imgIcon;
    this.imgIndicatorIn = imgIndicatorIn;
    this.imgIndicatorOut = imgIndicatorOut;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemTradeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-less overload forwards to the deprecated one with the default component so
    // both paths share a single implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout ID and honours root and attachToRoot itself, unlike a
    // hand-written addView step.
    return ViewDataBinding.<ItemTradeCardBinding>inflateInternal(inflater, R.layout.item_trade_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTradeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the layout's root params are not resolved against any
    // container.
    return ViewDataBinding.<ItemTradeCardBinding>inflateInternal(inflater, R.layout.item_trade_card, null, false, component);
  }

  @NonNull
  public static ItemTradeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTradeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind works from the layout ID and returns a ViewDataBinding, narrowed here by
    // the cast.
    return (ItemTradeCardBinding)bind(component, view, R.layout.item_trade_card);
  }
}
