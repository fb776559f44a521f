/*
 * View-binding holder for the activity_budget layout, with one final reference per view it needs.
 * inflate always inflates detached, optionally adds the root to a parent, and then hands it to
 * bind. bind looks up each required view by id in a fixed order inside a labelled block. The first
 * lookup that comes back null breaks out of the block, skipping the constructor call, and the
 * method throws a NullPointerException naming that id, so an instance exists only when every view
 * was found.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.RingProgressView;
import com.taldevan.smalldata.widget.views.LineProgressView;

/**
 * Holds nothing but the root and the looked-up views; every field is set once in the private
 * constructor and never reassigned.
 */
public final class ActivityBudgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root; it is distinct from rootView, which is the
   * layout's own root cast in bind.
   */
  @NonNull
  public final ConstraintLayout clBudget;

  @NonNull
  public final ConstraintLayout clCurrConsume;

  @NonNull
  public final View divider6;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  /**
   * Requested as a FrameLayout; like every field here it is required, since bind has no optional
   * lookups.
   */
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgReturn;

  /**
   * Typed as the app's RingProgressView, so callers can use that widget's own methods without a
   * cast. If a view of another class sits under this id, bind throws ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final RingProgressView imgRpPie;

  @NonNull
  public final LinearLayout llBudgetInfo;

  /**
   * The three LineProgressView fields below are found and checked the same way as the plain views.
   */
  @NonNull
  public final LineProgressView lpvDayBalance;

  @NonNull
  public final LineProgressView lpvDayBudget;

  @NonNull
  public final LineProgressView lpvDayReal;

  @NonNull
  public final TextView tipsBalanceDay;

  @NonNull
  public final TextView tipsBudget;

  @NonNull
  public final TextView tipsBudgetBalance;

  @NonNull
  public final TextView tipsCurrConsume;

  @NonNull
  public final TextView tipsDayBalance;

  @NonNull
  public final TextView tipsDayBudget;

  @NonNull
  public final TextView tipsDayReal;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TextView tvBalanceDay;

  @NonNull
  public final TextView tvBudget;

  @NonNull
  public final TextView tvBudgetBalance;

  @NonNull
  public final TextView tvCurrConsume;

  @NonNull
  public final TextView tvDayBalance;

  @NonNull
  public final TextView tvDayBudget;

  @NonNull
  public final TextView tvDayReal;

  @NonNull
  public final TextView tvNextMonth;

  @NonNull
  public final TextView tvPreMonth;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class under view_color_lump passes the lookup.
   */
  @NonNull
  public final View viewColorLump;

  /**
   * Private, so bind is the only route in, and bind calls it only after all 31 lookups returned
   * non-null views. The argument order must match the call at the end of bind.
   */
  private ActivityBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBudget, @NonNull ConstraintLayout clCurrConsume,
      @NonNull View divider6, @NonNull View dividerHorizontal, @NonNull View dividerVertical,
      @NonNull FrameLayout flTitle, @NonNull ImageView imgReturn,
      @NonNull RingProgressView imgRpPie, @NonNull LinearLayout llBudgetInfo,
      @NonNull LineProgressView lpvDayBalance, @NonNull LineProgressView lpvDayBudget,
      @NonNull LineProgressView lpvDayReal, @NonNull TextView tipsBalanceDay,
      @NonNull TextView tipsBudget, @NonNull TextView tipsBudgetBalance,
      @NonNull TextView tipsCurrConsume, @NonNull TextView tipsDayBalance,
      @NonNull TextView tipsDayBudget, @NonNull TextView tipsDayReal, @NonNull TextView tipsTitle,
      @NonNull TextView tvBalanceDay, @NonNull TextView tvBudget, @NonNull TextView tvBudgetBalance,
      @NonNull TextView tvCurrConsume, @NonNull TextView tvDayBalance,
      @NonNull TextView tvDayBudget, @NonNull TextView tvDayReal, @NonNull TextView tvNextMonth,
      @NonNull TextView tvPreMonth, @NonNull TextView tvTitle, @NonNull View viewColorLump) {
    this.rootView = rootView;
    this.clBudget = clBudget;
    this.clCurrConsume = clCurrConsume;
    this.divider6 = divider6;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.flTitle = flTitle;
    this.imgReturn = imgReturn;
    this.imgRpPie = imgRpPie;
    this.llBudgetInfo = llBudgetInfo;
    this.lpvDayBalance = lpvDayBalance;
    this.lpvDayBudget = lpvDayBudget;
    this.lpvDayReal = lpvDayReal;
    this.tipsBalanceDay = tipsBalanceDay;
    this.tipsBudget = tipsBudget;
    this.tipsBudgetBalance = tipsBudgetBalance;
    this.tipsCurrConsume = tipsCurrConsume;
    this.tipsDayBalance = tipsDayBalance;
    this.tipsDayBudget = tipsDayBudget;
    this.tipsDayReal = tipsDayReal;
    this.tipsTitle = tipsTitle;
    this.tvBalanceDay = tvBalanceDay;
    this.tvBudget = tvBudget;
    this.tvBudgetBalance = tvBudgetBalance;
    this.tvCurrConsume = tvCurrConsume;
    this.tvDayBalance = tvDayBalance;
    this.tvDayBudget = tvDayBudget;
    this.tvDayReal = tvDayReal;
    this.tvNextMonth = tvNextMonth;
    this.tvPreMonth = tvPreMonth;
    this.tvTitle = tvTitle;
    this.viewColorLump = viewColorLump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to the ConstraintLayout root, so callers get the
    // concrete type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is inflated detached, with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the return value as the layout's
    // own root even when attaching. It also means attachToParent true needs a non-null parent,
    // since parent.addView would throw on null.
    View root = inflater.inflate(R.layout.activity_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reached whether or not the root was attached, so the same lookups and checks run in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityBudgetBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The block ends in a return, so the only way to reach the throw below is a break.
    missingId: {
      id = R.id.cl_budget;
      // findViewById searches rootView and its descendants. Each result is checked before the next
      // id is tried, so the lookups stop at the first missing view.
      ConstraintLayout clBudget = rootView.findViewById(R.id.cl_budget);
      if (clBudget == null) {
        break missingId;
      }

      id = R.id.cl_curr_consume;
      ConstraintLayout clCurrConsume = rootView.findViewById(R.id.cl_curr_consume);
      if (clCurrConsume == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = rootView.findViewById(R.id.divider_6);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(R.id.divider_horizontal);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = rootView.findViewById(R.id.divider_vertical);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(R.id.fl_title);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(R.id.img_return);
      if (imgReturn == null) {
        break missingId;
      }

      // For example, if img_rp_pie is absent, id holds R.id.img_rp_pie here and the null check
      // breaks. The error then names that id, and the views after it are never looked up.
      id = R.id.img_rp_pie;
      RingProgressView imgRpPie = rootView.findViewById(R.id.img_rp_pie);
      if (imgRpPie == null) {
        break missingId;
      }

      id = R.id.ll_budget_info;
      LinearLayout llBudgetInfo = rootView.findViewById(R.id.ll_budget_info);
      if (llBudgetInfo == null) {
        break missingId;
      }

      id = R.id.lpv_day_balance;
      LineProgressView lpvDayBalance = rootView.findViewById(R.id.lpv_day_balance);
      if (lpvDayBalance == null) {
        break missingId;
      }

      id = R.id.lpv_day_budget;
      LineProgressView lpvDayBudget = rootView.findViewById(R.id.lpv_day_budget);
      if (lpvDayBudget == null) {
        break missingId;
      }

      id = R.id.lpv_day_real;
      LineProgressView lpvDayReal = rootView.findViewById(R.id.lpv_day_real);
      if (lpvDayReal == null) {
        break missingId;
      }

      id = R.id.tips_balance_day;
      TextView tipsBalanceDay = rootView.findViewById(R.id.tips_balance_day);
      if (tipsBalanceDay == null) {
        break missingId;
      }

      id = R.id.tips_budget;
      TextView tipsBudget = rootView.findViewById(R.id.tips_budget);
      if (tipsBudget == null) {
        break missingId;
      }

      id = R.id.tips_budget_balance;
      TextView tipsBudgetBalance = rootView.findViewById(R.id.tips_budget_balance);
      if (tipsBudgetBalance == null) {
        break missingId;
      }

      id = R.id.tips_curr_consume;
      TextView tipsCurrConsume = rootView.findViewById(R.id.tips_curr_consume);
      if (tipsCurrConsume == null) {
        break missingId;
      }

      id = R.id.tips_day_balance;
      TextView tipsDayBalance = rootView.findViewById(R.id.tips_day_balance);
      if (tipsDayBalance == null) {
        break missingId;
      }

      id = R.id.tips_day_budget;
      TextView tipsDayBudget = rootView.findViewById(R.id.tips_day_budget);
      if (tipsDayBudget == null) {
        break missingId;
      }

      id = R.id.tips_day_real;
      TextView tipsDayReal = rootView.findViewById(R.id.tips_day_real);
      if (tipsDayReal == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = rootView.findViewById(R.id.tips_title);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_day;
      TextView tvBalanceDay = rootView.findViewById(R.id.tv_balance_day);
      if (tvBalanceDay == null) {
        break missingId;
      }

      id = R.id.tv_budget;
      TextView tvBudget = rootView.findViewById(R.id.tv_budget);
      if (tvBudget == null) {
        break missingId;
      }

      id = R.id.tv_budget_balance;
      TextView tvBudgetBalance = rootView.findViewById(R.id.tv_budget_balance);
      if (tvBudgetBalance == null) {
        break missingId;
      }

      id = R.id.tv_curr_consume;
      TextView tvCurrConsume = rootView.findViewById(R.id.tv_curr_consume);
      if (tvCurrConsume == null) {
        break missingId;
      }

      id = R.id.tv_day_balance;
      TextView tvDayBalance = rootView.findViewById(R.id.tv_day_balance);
      if (tvDayBalance == null) {
        break missingId;
      }

      id = R.id.tv_day_budget;
      TextView tvDayBudget = rootView.findViewById(R.id.tv_day_budget);
      if (tvDayBudget == null) {
        break missingId;
      }

      id = R.id.tv_day_real;
      TextView tvDayReal = rootView.findViewById(R.id.tv_day_real);
      if (tvDayReal == null) {
        break missingId;
      }

      id = R.id.tv_next_month;
      TextView tvNextMonth = rootView.findViewById(R.id.tv_next_month);
      if (tvNextMonth == null) {
        break missingId;
      }

      id = R.id.tv_pre_month;
      TextView tvPreMonth = rootView.findViewById(R.id.tv_pre_month);
      if (tvPreMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every required view exists.
      id = R.id.view_color_lump;
      View viewColorLump = rootView.findViewById(R.id.view_color_lump);
      if (viewColorLump == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new ActivityBudgetBinding((ConstraintLayout) rootView, clBudget, clCurrConsume,
          divider6, dividerHorizontal, dividerVertical, flTitle, imgReturn, imgRpPie, llBudgetInfo,
          lpvDayBalance, lpvDayBudget, lpvDayReal, tipsBalanceDay, tipsBudget, tipsBudgetBalance,
          tipsCurrConsume, tipsDayBalance, tipsDayBudget, tipsDayReal, tipsTitle, tvBalanceDay,
          tvBudget, tvBudgetBalance, tvCurrConsume, tvDayBalance, tvDayBudget, tvDayReal,
          tvNextMonth, tvPreMonth, tvTitle, viewColorLump);
    }
    // getResourceName gives the package:type/entry form, so the message ends like
    // com.taldevan.smalldata:id/img_rp_pie rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException thrown from bind, and from inflate through
    // it, with no partially built binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
