/*
 * Abstract data-binding holder for the activity_bill_book_list layout. It keeps final references
 * to the layout's views and to the included title binding. Its static factories either inflate
 * that layout or bind an existing view through ViewDataBinding, which returns a concrete subclass
 * such as ActivityBillBookListBindingImpl. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.EmptyIconTextView;

public abstract class ActivityBillBookListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyIconTextView emptyView;

  @NonNull
  public final ImageView imgAdd;

  /**
   * This is a nested binding object for the included title layout rather than a view, so the
   * title's own views are reached through it.
   */
  @NonNull
  public final LayoutTitleSimpleBinding includeTitle;

  @NonNull
  public final RecyclerView rvBillBook;

  @NonNull
  public final SwipeRefreshLayout srlListBillBook;

  /**
   * Subclasses look the views up and pass them in; _localFieldCount tells ViewDataBinding how many
   * observed fields to track.
   */
  protected ActivityBillBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyIconTextView emptyView, ImageView imgAdd, LayoutTitleSimpleBinding includeTitle,
      RecyclerView rvBillBook, SwipeRefreshLayout srlListBillBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.imgAdd = imgAdd;
    this.includeTitle = includeTitle;
    this.rvBillBook = rvBillBook;
    this.srlListBillBook = srlListBillBook;
  }

  @NonNull
  public static ActivityBillBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource into root, attaching it only when attachToRoot
    // is true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityBillBookListBinding>inflateInternal(inflater, R.layout.activity_bill_book_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is inflated detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityBillBookListBinding>inflateInternal(inflater, R.layout.activity_bill_book_list, null, false, component);
  }

  public static ActivityBillBookListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillBookListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBillBookListBinding)bind(component, view, R.layout.activity_bill_book_list);
  }
}
