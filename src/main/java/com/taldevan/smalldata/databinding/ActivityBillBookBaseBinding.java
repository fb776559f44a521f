/*
 * Holds public, non-null references to the views of the activity_bill_book_base layout and offers
 * static ways to obtain them. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() on to the deprecated overload
 * that takes one. A subclass supplies the views through the protected constructor, after which the
 * fields never change.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldevan.smalldata.R;

public abstract class ActivityBillBookBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBillBookDesc;

  @NonNull
  public final ConstraintLayout clBillBookName;

  @NonNull
  public final EditText etBillBookDesc;

  @NonNull
  public final EditText etBillBookName;

  /**
   * This is a nested binding for an included layout, not a plain view. Its own views are reached
   * through it, and it has its own pending-binding state.
   */
  @NonNull
  public final LayoutTitleSimpleBinding includeTitle;

  @NonNull
  public final RecyclerView rvBillBookCover;

  @NonNull
  public final TextView tvBillBookDesc;

  @NonNull
  public final TextView tvBillBookName;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvIndicatorDesc;

  @NonNull
  public final TextView tvIndicatorName;

  @NonNull
  public final TextView tvSetBaseInfo;

  /**
   * The arguments follow the order of the fields and must be passed in matching places. Nine of
   * them are TextViews, so a swapped pair would still compile but would point the wrong field at
   * the wrong view.
   */
  protected ActivityBillBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBillBookDesc, ConstraintLayout clBillBookName, EditText etBillBookDesc,
      EditText etBillBookName, LayoutTitleSimpleBinding includeTitle,
      RecyclerView rvBillBookCover, TextView tvBillBookDesc, TextView tvBillBookName,
      TextView tvChooseType, TextView tvComplete, TextView tvIndicatorDesc,
      TextView tvIndicatorName, TextView tvSetBaseInfo) {
    // _localFieldCount tells the superclass how many observable fields the subclass watches. The
    // component and root go straight up unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBillBookDesc = clBillBookDesc;
    this.clBillBookName = clBillBookName;
    this.etBillBookDesc = etBillBookDesc;
    this.etBillBookName = etBillBookName;
    this.includeTitle = includeTitle;
    this.rvBillBookCover = rvBillBookCover;
    this.tvBillBookDesc = tvBillBookDesc;
    this.tvBillBookName = tvBillBookName;
    this.tvChooseType = tvChooseType;
    this.tvComplete = tvComplete;
    this.tvIndicatorDesc = tvIndicatorDesc;
    this.tvIndicatorName = tvIndicatorName;
    this.tvSetBaseInfo = tvSetBaseInfo;
  }

  @NonNull
  public static ActivityBillBookBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for layout parameters. attachToRoot decides whether the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillBookBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the returned binding always matches these
    // fields.
    return ViewDataBinding.<ActivityBillBookBaseBinding>inflateInternal(inflater, R.layout.activity_bill_book_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillBookBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillBookBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view tree. The caller must add the binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<ActivityBillBookBaseBinding>inflateInternal(inflater, R.layout.activity_bill_book_base, null, false, component);
  }

  public static ActivityBillBookBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillBookBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // view should come from the activity_bill_book_base layout, because that id is what the
    // library uses to build the binding before this cast.
    return (ActivityBillBookBaseBinding)bind(component, view, R.layout.activity_bill_book_base);
  }
}
