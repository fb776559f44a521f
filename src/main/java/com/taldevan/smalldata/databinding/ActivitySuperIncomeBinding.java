/*
 * Binds the views of the activity_super_income layout to typed final fields, so callers reach the
 * chart, checkboxes, lists and labels without doing their own lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required id under that root
 * and builds an instance only when every view is present; otherwise it throws, naming the first id
 * it could not find. The instance holds nothing but these view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.taldevan.smalldata.R;

public final class ActivitySuperIncomeBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCurve;

  @NonNull
  public final CheckBox cbName;

  /**
   * A chart view from the MPAndroidChart library. This class only locates it and sets no data or
   * styling.
   */
  @NonNull
  public final LineChart chartLineIncome;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView imgReturn;

  /**
   * bind sets no adapter on this RecyclerView or on rvLegend, so the caller must attach one before
   * either shows items.
   */
  @NonNull
  public final RecyclerView rvClassifyDate;

  @NonNull
  public final RecyclerView rvLegend;

  @NonNull
  public final TextView tipsLegend;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final View viewBackground;

  /**
   * Private, so that bind is the only caller and passes views that have already been checked for
   * null; that is what makes the NonNull fields hold.
   */
  private ActivitySuperIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCurve,
      @NonNull CheckBox cbName, @NonNull LineChart chartLineIncome, @NonNull ImageView imgNext,
      @NonNull ImageView imgPrevious, @NonNull ImageView imgReturn,
      @NonNull RecyclerView rvClassifyDate, @NonNull RecyclerView rvLegend,
      @NonNull TextView tipsLegend, @NonNull TextView tvTime, @NonNull TextView tvTimePeriod,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cbCurve = cbCurve;
    this.cbName = cbName;
    this.chartLineIncome = chartLineIncome;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.imgReturn = imgReturn;
    this.rvClassifyDate = rvClassifyDate;
    this.rvLegend = rvLegend;
    this.tipsLegend = tipsLegend;
    this.tvTime = tvTime;
    this.tvTimePeriod = tvTimePeriod;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build matching layout params,
    // while the actual attach is left to the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_super_income, parent, false);
    // parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a tree that was inflated elsewhere from this layout; each lookup searches rootView
   * and its descendants.
   */
  @NonNull
  public static ActivitySuperIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cb_curve;
      CheckBox cbCurve = rootView.findViewById(id);
      if (cbCurve == null) {
        break missingId;
      }

      id = R.id.cb_name;
      CheckBox cbName = rootView.findViewById(id);
      if (cbName == null) {
        break missingId;
      }

      id = R.id.chart_line_income;
      LineChart chartLineIncome = rootView.findViewById(id);
      if (chartLineIncome == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      ImageView imgPrevious = rootView.findViewById(id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rv_classify_date;
      RecyclerView rvClassifyDate = rootView.findViewById(id);
      if (rvClassifyDate == null) {
        break missingId;
      }

      id = R.id.rv_legend;
      RecyclerView rvLegend = rootView.findViewById(id);
      if (rvLegend == null) {
        break missingId;
      }

      id = R.id.tips_legend;
      TextView tipsLegend = rootView.findViewById(id);
      if (tipsLegend == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = rootView.findViewById(id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ActivitySuperIncomeBinding((ConstraintLayout) rootView, cbCurve, cbName,
          chartLineIncome, imgNext, imgPrevious, imgReturn, rvClassifyDate, rvLegend, tipsLegend,
          tvTime, tvTimePeriod, viewBackground);
    }
    // Reached only through a break, with id holding the first absent view in check order. For
    // example, if tv_time and view_background are both missing, id is R.id.tv_time and the message
    // shows a name ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
