/*
 * Holds public, non-null references to the views of the activity_bill_book_detail layout,
 * including two nested bindings for included layouts, and offers static ways to create them. The
 * inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view that is already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes one. A subclass
 * supplies every reference through the protected constructor, and none of the fields change
 * afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldevan.smalldata.R;

public abstract class ActivityBillBookDetailBinding extends ViewDataBinding {
  /**
   * This is the container that holds the cover include. It is a view in its own right, separate
   * from includeCover.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * divider6 and dividerVertical are typed only as View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View divider6;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView imgDelete;

  /**
   * This is a nested binding of an included layout. Its views are reached through it, and its
   * pending work is tracked separately from this binding's.
   */
  @NonNull
  public final LayoutBillBookCoverBinding includeCover;

  /**
   * This is a second nested binding, for the white title layout, and it is handled the same way as
   * includeCover.
   */
  @NonNull
  public final LayoutTitleSimpleWhiteBinding includeTitle;

  /**
   * lineBillCount and lineMoney are ImageViews like imgDelete and sit in the constructor between
   * the two nested bindings and the RecyclerView.
   */
  @NonNull
  public final ImageView lineBillCount;

  @NonNull
  public final ImageView lineMoney;

  @NonNull
  public final RecyclerView rvBill;

  /**
   * This layout wraps the bill list. The fields keep both it and rvBill, so refresh state and list
   * content can be handled separately.
   */
  @NonNull
  public final SwipeRefreshLayout srlBillList;

  @NonNull
  public final TextView tipsBillCount;

  @NonNull
  public final TextView tipsBillCountIn;

  @NonNull
  public final TextView tipsBillCountOut;

  @NonNull
  public final TextView tipsMoneyCount;

  @NonNull
  public final TextView tipsMoneyIn;

  @NonNull
  public final TextView tipsMoneyOut;

  @NonNull
  public final TextView tvBillCountIn;

  @NonNull
  public final TextView tvBillCountOut;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLookBill;

  @NonNull
  public final TextView tvMoneyIn;

  @NonNull
  public final TextView tvMoneyOut;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStopRecord;

  /**
   * The arguments follow the field order and must be passed in matching places. Seventeen are
   * TextViews, three are ImageViews and two are plain Views, so a swapped pair of the same type
   * would still compile but would wire the wrong view.
   */
  protected ActivityBillBookDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, View divider6, View dividerVertical,
      ImageView imgDelete, LayoutBillBookCoverBinding includeCover,
      LayoutTitleSimpleWhiteBinding includeTitle, ImageView lineBillCount, ImageView lineMoney,
      RecyclerView rvBill, SwipeRefreshLayout srlBillList, TextView tipsBillCount,
      TextView tipsBillCountIn, TextView tipsBillCountOut, TextView tipsMoneyCount,
      TextView tipsMoneyIn, TextView tipsMoneyOut, TextView tvBillCountIn, TextView tvBillCountOut,
      TextView tvCreateTime, TextView tvDesc, TextView tvEdit, TextView tvLookBill,
      TextView tvMoneyIn, TextView tvMoneyOut, TextView tvName, TextView tvState,
      TextView tvStopRecord) {
    // _localFieldCount tells the superclass how many observable fields the subclass watches. Here
    // those fields are the two nested bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.divider6 = divider6;
    this.dividerVertical = dividerVertical;
    this.imgDelete = imgDelete;
    this.includeCover = includeCover;
    this.includeTitle = includeTitle;
    this.lineBillCount = lineBillCount;
    this.lineMoney = lineMoney;
    this.rvBill = rvBill;
    this.srlBillList = srlBillList;
    this.tipsBillCount = tipsBillCount;
    this.tipsBillCountIn = tipsBillCountIn;
    this.tipsBillCountOut = tipsBillCountOut;
    this.tipsMoneyCount = tipsMoneyCount;
    this.tipsMoneyIn = tipsMoneyIn;
    this.tipsMoneyOut = tipsMoneyOut;
    this.tvBillCountIn = tvBillCountIn;
    this.tvBillCountOut = tvBillCountOut;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvLookBill = tvLookBill;
    this.tvMoneyIn = tvMoneyIn;
    this.tvMoneyOut = tvMoneyOut;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvStopRecord = tvStopRecord;
  }

  @NonNull
  public static ActivityBillBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for layout parameters. attachToRoot decides whether the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id guarantees that the inflated tree is the one these fields describe.
    return ViewDataBinding.<ActivityBillBookDetailBinding>inflateInternal(inflater, R.layout.activity_bill_book_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view tree. The caller must add the binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<ActivityBillBookDetailBinding>inflateInternal(inflater, R.layout.activity_bill_book_detail, null, false, component);
  }

  public static ActivityBillBookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view should come from the activity_bill_book_detail layout, because that id is what the
    // library uses to build the binding before this cast.
    return (ActivityBillBookDetailBinding)bind(component, view, R.layout.activity_bill_book_detail);
  }
}
