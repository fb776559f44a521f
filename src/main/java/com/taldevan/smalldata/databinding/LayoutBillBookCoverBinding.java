/*
 * Declares the three typed views of the layout_bill_book_cover layout, a ConstraintLayout, a
 * CircleImageView and an ImageView, for the data binding library. Construction goes through
 * ViewDataBinding, and the static helpers route every inflate or bind to it with the layout ID,
 * using DataBindingUtil.getDefaultComponent() when no component is given. The class is abstract,
 * so instances come back as a concrete subclass the library picks for this layout.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.CircleImageView;

public abstract class LayoutBillBookCoverBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBillBookCover;

  @NonNull
  public final CircleImageView imgCover;

  @NonNull
  public final ImageView imgIndicator;

  /**
   * Forwards the binding bookkeeping to ViewDataBinding and keeps the three child views as final
   * fields.
   */
  protected LayoutBillBookCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBillBookCover, CircleImageView imgCover, ImageView imgIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBillBookCover = clBillBookCover;
    this.imgCover = imgCover;
    this.imgIndicator = imgIndicator;
  }

  @NonNull
  public static LayoutBillBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component add the default component and go through the deprecated
    // variant, so there is one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutBillBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles inflation by layout ID, including attaching to root when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutBillBookCoverBinding>inflateInternal(inflater, R.layout.layout_bill_book_cover, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBillBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutBillBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<LayoutBillBookCoverBinding>inflateInternal(inflater, R.layout.layout_bill_book_cover, null, false, component);
  }

  @NonNull
  public static LayoutBillBookCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutBillBookCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library bind returns the ViewDataBinding base type.
    return (LayoutBillBookCoverBinding)bind(component, view, R.layout.layout_bill_book_cover);
  }
}
