/*
 * Binds the fragment_general layout, whose root is a SwipeRefreshLayout, to typed references for
 * 27 views found by id plus the root itself. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass the result to bind. bind walks the ids in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. The constructor is
 * private and runs only after every check passes, so each public field of a built instance is
 * non-null. srlGeneral is the same object that getRoot returns.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.LineProgressView;
import com.taldevan.smalldata.widget.views.MarqueeTextView;

public final class FragmentGeneralBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so the covariant getRoot below returns that type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Typed as ConstraintLayout. The view under fl_today, like the one under fl_week, must be a
   * ConstraintLayout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flToday;

  @NonNull
  public final ConstraintLayout flWeek;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgIndicator1;

  @NonNull
  public final ImageView imgIndicator2;

  /**
   * A view class from the app's widget.views package. The view under lpv_inout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final LineProgressView lpvInout;

  /**
   * The root itself, not a child found by id.
   */
  @NonNull
  public final SwipeRefreshLayout srlGeneral;

  @NonNull
  public final TextView tipsBalance;

  @NonNull
  public final TextView tipsFun;

  @NonNull
  public final TextView tipsHello;

  @NonNull
  public final TextView tipsIncome;

  @NonNull
  public final TextView tipsMonth;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayAmountOut;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthAmountIn;

  @NonNull
  public final TextView tvMonthAmountOut;

  @NonNull
  public final MarqueeTextView tvNotice;

  @NonNull
  public final TextView tvOutcome;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekAmountOut;

  /**
   * Arguments follow the field order. bind is the only caller and passes the root twice, as
   * rootView and as srlGeneral.
   */
  private FragmentGeneralBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CheckBox cbEye,
      @NonNull ConstraintLayout clMonth, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout flToday, @NonNull ConstraintLayout flWeek,
      @NonNull ImageView imgArrow, @NonNull ImageView imgIndicator, @NonNull ImageView imgIndicator1,
      @NonNull ImageView imgIndicator2, @NonNull LineProgressView lpvInout,
      @NonNull SwipeRefreshLayout srlGeneral, @NonNull TextView tipsBalance,
      @NonNull TextView tipsFun, @NonNull TextView tipsHello, @NonNull TextView tipsIncome,
      @NonNull TextView tipsMonth, @NonNull TextView tvBalance, @NonNull TextView tvDate,
      @NonNull TextView tvDayAmountOut, @NonNull TextView tvIncome, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthAmountIn, @NonNull TextView tvMonthAmountOut,
      @NonNull MarqueeTextView tvNotice, @NonNull TextView tvOutcome, @NonNull TextView tvToday,
      @NonNull TextView tvWeek, @NonNull TextView tvWeekAmountOut) {
    this.rootView = rootView;
    this.cbEye = cbEye;
    this.clMonth = clMonth;
    this.clTop = clTop;
    this.flToday = flToday;
    this.flWeek = flWeek;
    this.imgArrow = imgArrow;
    this.imgIndicator = imgIndicator;
    this.imgIndicator1 = imgIndicator1;
    this.imgIndicator2 = imgIndicator2;
    this.lpvInout = lpvInout;
    this.srlGeneral = srlGeneral;
    this.tipsBalance = tipsBalance;
    this.tipsFun = tipsFun;
    this.tipsHello = tipsHello;
    this.tipsIncome = tipsIncome;
    this.tipsMonth = tipsMonth;
    this.tvBalance = tvBalance;
    this.tvDate = tvDate;
    this.tvDayAmountOut = tvDayAmountOut;
    this.tvIncome = tvIncome;
    this.tvMonth = tvMonth;
    this.tvMonthAmountIn = tvMonthAmountIn;
    this.tvMonthAmountOut = tvMonthAmountOut;
    this.tvNotice = tvNotice;
    this.tvOutcome = tvOutcome;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
    this.tvWeekAmountOut = tvWeekAmountOut;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout root. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A failed lookup breaks out of this block to the error path after it and skips the
    // constructor. The order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.cb_eye;
      CheckBox cbEye = rootView.findViewById(id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.cl_month;
      ConstraintLayout clMonth = rootView.findViewById(id);
      if (clMonth == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fl_today;
      ConstraintLayout flToday = rootView.findViewById(id);
      if (flToday == null) {
        break missingId;
      }

      id = R.id.fl_week;
      ConstraintLayout flWeek = rootView.findViewById(id);
      if (flWeek == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_indicator;
      ImageView imgIndicator = rootView.findViewById(id);
      if (imgIndicator == null) {
        break missingId;
      }

      // img_indicator, img_indicator_1 and img_indicator_2 are three separate ids and each is
      // required. Removing any one of them from the layout makes bind throw.
      id = R.id.img_indicator_1;
      ImageView imgIndicator1 = rootView.findViewById(id);
      if (imgIndicator1 == null) {
        break missingId;
      }

      id = R.id.img_indicator_2;
      ImageView imgIndicator2 = rootView.findViewById(id);
      if (imgIndicator2 == null) {
        break missingId;
      }

      id = R.id.lpv_inout;
      LineProgressView lpvInout = rootView.findViewById(id);
      if (lpvInout == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a SwipeRefreshLayout passes the
      // first ten checks, then fails here with ClassCastException before tips_balance is looked
      // up.
      SwipeRefreshLayout srlGeneral = (SwipeRefreshLayout) rootView;

      id = R.id.tips_balance;
      TextView tipsBalance = rootView.findViewById(id);
      if (tipsBalance == null) {
        break missingId;
      }

      id = R.id.tips_fun;
      TextView tipsFun = rootView.findViewById(id);
      if (tipsFun == null) {
        break missingId;
      }

      id = R.id.tips_hello;
      TextView tipsHello = rootView.findViewById(id);
      if (tipsHello == null) {
        break missingId;
      }

      id = R.id.tips_income;
      TextView tipsIncome = rootView.findViewById(id);
      if (tipsIncome == null) {
        break missingId;
      }

      id = R.id.tips_month;
      TextView tipsMonth = rootView.findViewById(id);
      if (tipsMonth == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The id is used exactly as spelled, mixing underscores and camel case. The layout's id must
      // match it, as it must for tv_week_amountOut below.
      id = R.id.tv_day_amountOut;
      TextView tvDayAmountOut = rootView.findViewById(id);
      if (tvDayAmountOut == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_amount_in;
      TextView tvMonthAmountIn = rootView.findViewById(id);
      if (tvMonthAmountIn == null) {
        break missingId;
      }

      id = R.id.tv_month_amount_out;
      TextView tvMonthAmountOut = rootView.findViewById(id);
      if (tvMonthAmountOut == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      // Looked up like the TextViews but typed as MarqueeTextView. A plain TextView under
      // tv_notice throws ClassCastException here rather than reaching the null check.
      MarqueeTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_outcome;
      TextView tvOutcome = rootView.findViewById(id);
      if (tvOutcome == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_week_amountOut;
      TextView tvWeekAmountOut = rootView.findViewById(id);
      if (tvWeekAmountOut == null) {
        break missingId;
      }

      // Reaching this return means all 27 lookups and the root cast succeeded.
      return new FragmentGeneralBinding((SwipeRefreshLayout) rootView, cbEye, clMonth, clTop,
          flToday, flWeek, imgArrow, imgIndicator, imgIndicator1, imgIndicator2, lpvInout,
          srlGeneral, tipsBalance, tipsFun, tipsHello, tipsIncome, tipsMonth, tvBalance, tvDate,
          tvDayAmountOut, tvIncome, tvMonth, tvMonthAmountIn, tvMonthAmountOut, tvNotice, tvOutcome,
          tvToday, tvWeek, tvWeekAmountOut);
    }
    // Reached only through break, so id still holds the failed lookup. For example, with cb_eye
    // present and cl_month missing, id is R.id.cl_month and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
