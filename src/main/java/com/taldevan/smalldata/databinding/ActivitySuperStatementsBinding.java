/*
 * Binds the views of the activity_super_statements layout to final fields: a ConstraintLayout root
 * holding a return image, a hint text and a set of LinearLayout containers. The inflate overloads
 * create the tree and pass its root to bind. bind looks up every required id in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Callers read the public fields directly, and the object holds nothing but these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivitySuperStatementsBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the incoming view to ConstraintLayout, so a tree with a
   * different root type fails with ClassCastException once all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  /**
   * Each chart container has a second field with suffix 1 that is bound to its own id, for example
   * ll_chart_balance_1. The two are looked up separately, and neither is derived from the other.
   */
  @NonNull
  public final LinearLayout llChartBalance;

  @NonNull
  public final LinearLayout llChartBalance1;

  @NonNull
  public final LinearLayout llChartExpend;

  @NonNull
  public final LinearLayout llChartExpend1;

  @NonNull
  public final LinearLayout llChartIncome;

  @NonNull
  public final LinearLayout llChartIncome1;

  @NonNull
  public final LinearLayout llChartOverview;

  @NonNull
  public final LinearLayout llChartOverview1;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView tipsSuper;

  /**
   * Private, so that bind is the only caller and passes views that have already been checked for
   * null.
   */
  private ActivitySuperStatementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReturn, @NonNull LinearLayout llChartBalance,
      @NonNull LinearLayout llChartBalance1, @NonNull LinearLayout llChartExpend,
      @NonNull LinearLayout llChartExpend1, @NonNull LinearLayout llChartIncome,
      @NonNull LinearLayout llChartIncome1, @NonNull LinearLayout llChartOverview,
      @NonNull LinearLayout llChartOverview1, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo, @NonNull TextView tipsSuper) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.llChartBalance = llChartBalance;
    this.llChartBalance1 = llChartBalance1;
    this.llChartExpend = llChartExpend;
    this.llChartExpend1 = llChartExpend1;
    this.llChartIncome = llChartIncome;
    this.llChartIncome1 = llChartIncome1;
    this.llChartOverview = llChartOverview;
    this.llChartOverview1 = llChartOverview1;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.tipsSuper = tipsSuper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperStatementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root comes back detached and the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching happens in the
    // next step, so it is done only when asked for and only once.
    View root = inflater.inflate(R.layout.activity_super_statements, parent, false);
    // parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id an error reports, not which views are
   * required; all thirteen ids are required.
   */
  @NonNull
  public static ActivitySuperStatementsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.ll_chart_balance;
      LinearLayout llChartBalance = rootView.findViewById(id);
      if (llChartBalance == null) {
        break missingId;
      }

      id = R.id.ll_chart_balance_1;
      LinearLayout llChartBalance1 = rootView.findViewById(id);
      if (llChartBalance1 == null) {
        break missingId;
      }

      id = R.id.ll_chart_expend;
      LinearLayout llChartExpend = rootView.findViewById(id);
      if (llChartExpend == null) {
        break missingId;
      }

      id = R.id.ll_chart_expend_1;
      LinearLayout llChartExpend1 = rootView.findViewById(id);
      if (llChartExpend1 == null) {
        break missingId;
      }

      id = R.id.ll_chart_income;
      LinearLayout llChartIncome = rootView.findViewById(id);
      if (llChartIncome == null) {
        break missingId;
      }

      id = R.id.ll_chart_income_1;
      LinearLayout llChartIncome1 = rootView.findViewById(id);
      if (llChartIncome1 == null) {
        break missingId;
      }

      id = R.id.ll_chart_overview;
      LinearLayout llChartOverview = rootView.findViewById(id);
      if (llChartOverview == null) {
        break missingId;
      }

      id = R.id.ll_chart_overview_1;
      LinearLayout llChartOverview1 = rootView.findViewById(id);
      if (llChartOverview1 == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = rootView.findViewById(id);
      if (llOne == null) {
        break missingId;
      }

      // ll_three is checked before ll_two, so if both are missing the message names ll_three.
      id = R.id.ll_three;
      LinearLayout llThree = rootView.findViewById(id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tips_super;
      TextView tipsSuper = rootView.findViewById(id);
      if (tipsSuper == null) {
        break missingId;
      }

      return new ActivitySuperStatementsBinding((ConstraintLayout) rootView, imgReturn,
          llChartBalance, llChartBalance1, llChartExpend, llChartExpend1, llChartIncome,
          llChartIncome1, llChartOverview, llChartOverview1, llOne, llThree, llTwo, tipsSuper);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // resource name for the message, for example one ending in id/tips_super when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
