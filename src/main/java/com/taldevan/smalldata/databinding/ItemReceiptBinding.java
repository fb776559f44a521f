/*
 * Declares an abstract data-binding holder for the item_receipt layout, exposing the llItem
 * LinearLayout and the tvAmount, tvOther, tvPayChannel, tvRemark and tvTimeTrade TextViews. The
 * static factories look up no views themselves. inflate hands the layout id, parent, attach flag
 * and a binding component to ViewDataBinding.inflateInternal. bind hands the view and layout id to
 * the base bind and casts its result. The overloads without a component pass DataBindingUtil's
 * default one, so every path ends in a deprecated component overload.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public abstract class ItemReceiptBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTimeTrade;

  protected ItemReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llItem, TextView tvAmount, TextView tvOther, TextView tvPayChannel,
      TextView tvRemark, TextView tvTimeTrade) {
    // The base constructor runs first with the component, root and local field count. The six view
    // fields are set only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvAmount = tvAmount;
    this.tvOther = tvOther;
    this.tvPayChannel = tvPayChannel;
    this.tvRemark = tvRemark;
    this.tvTimeTrade = tvTimeTrade;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReceiptBinding>inflateInternal(inflater, R.layout.item_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attach is false, so the item is created standalone with no parent
    // layout params.
    return ViewDataBinding.<ItemReceiptBinding>inflateInternal(inflater, R.layout.item_receipt, null, false, component);
  }

  public static ItemReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReceiptBinding)bind(component, view, R.layout.item_receipt);
  }
}
