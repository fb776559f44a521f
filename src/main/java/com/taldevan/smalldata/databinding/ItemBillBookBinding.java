/*
 * Abstract data-binding holder for the item_bill_book layout. It exposes the layout's image views,
 * its text views and the binding of an included cover layout as public final fields, each assigned
 * once by the constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_bill_book, and every bind overload ends in ViewDataBinding.bind, so the
 * data-binding library picks the concrete subclass. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public abstract class ItemBillBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDottedLine;

  @NonNull
  public final ImageView imgEdit;

  /**
   * Binding of the included cover layout; the subclass registers it as a contained binding, so
   * rebinds and the lifecycle owner also reach it.
   */
  @NonNull
  public final LayoutBillBookCoverBinding includeBillBookCover;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  protected ItemBillBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDottedLine, ImageView imgEdit, LayoutBillBookCoverBinding includeBillBookCover,
      TextView tvCreateTime, TextView tvDesc, TextView tvName, TextView tvState) {
    // _localFieldCount sizes the base class's table of observed slots; the subclass passes 1, for
    // the cover binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDottedLine = imgDottedLine;
    this.imgEdit = imgEdit;
    this.includeBillBookCover = includeBillBookCover;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemBillBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed on to layout inflation as with LayoutInflater.inflate; a
    // null root means no parent layout params.
    return ViewDataBinding.<ItemBillBookBinding>inflateInternal(inflater, R.layout.item_bill_book, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is detached and the caller must add
    // it to a view tree.
    return ViewDataBinding.<ItemBillBookBinding>inflateInternal(inflater, R.layout.item_bill_book, null, false, component);
  }

  public static ItemBillBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against R.layout.item_bill_book and casts the result to this
    // type.
    return (ItemBillBookBinding)bind(component, view, R.layout.item_bill_book);
  }
}
