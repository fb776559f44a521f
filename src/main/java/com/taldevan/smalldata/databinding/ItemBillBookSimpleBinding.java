/*
 * Abstract data-binding holder for the item_bill_book_simple layout. It exposes only the included
 * cover binding and a name TextView, both assigned once in the constructor. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.item_bill_book_simple, and binding of an existing
 * view goes through ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public abstract class ItemBillBookSimpleBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBillBookCoverBinding includeBillBookCover;

  @NonNull
  public final TextView tvName;

  protected ItemBillBookSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBillBookCoverBinding includeBillBookCover, TextView tvName) {
    // The subclass passes 1 here, one observed slot, which it uses for the cover binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBillBookCover = includeBillBookCover;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemBillBookSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillBookSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are used as in LayoutInflater.inflate; a null root means no parent
    // layout params.
    return ViewDataBinding.<ItemBillBookSimpleBinding>inflateInternal(inflater, R.layout.item_bill_book_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillBookSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillBookSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and must be added by the caller.
    return ViewDataBinding.<ItemBillBookSimpleBinding>inflateInternal(inflater, R.layout.item_bill_book_simple, null, false, component);
  }

  public static ItemBillBookSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillBookSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against R.layout.item_bill_book_simple and casts it to this
    // type.
    return (ItemBillBookSimpleBinding)bind(component, view, R.layout.item_bill_book_simple);
  }
}
