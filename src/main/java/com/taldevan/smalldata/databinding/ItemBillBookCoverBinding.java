/*
 * Abstract data-binding holder for the item_bill_book_cover layout. It exposes a CircleImageView
 * for the cover and an ImageView indicator, both assigned once in the constructor. The inflate
 * overloads route to ViewDataBinding.inflateInternal with R.layout.item_bill_book_cover, and the
 * bind overloads route to ViewDataBinding.bind, which lets the data-binding library supply the
 * concrete subclass. The shorter overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.CircleImageView;

public abstract class ItemBillBookCoverBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imgCover;

  @NonNull
  public final ImageView imgIndicator;

  protected ItemBillBookCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgCover, ImageView imgIndicator) {
    // The base class uses _localFieldCount to size its table of observed slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.imgIndicator = imgIndicator;
  }

  @NonNull
  public static ItemBillBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; a null root gives no parent
    // layout params.
    return ViewDataBinding.<ItemBillBookCoverBinding>inflateInternal(inflater, R.layout.item_bill_book_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemBillBookCoverBinding>inflateInternal(inflater, R.layout.item_bill_book_cover, null, false, component);
  }

  public static ItemBillBookCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillBookCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against R.layout.item_bill_book_cover and casts it to this
    // type.
    return (ItemBillBookCoverBinding)bind(component, view, R.layout.item_bill_book_cover);
  }
}
