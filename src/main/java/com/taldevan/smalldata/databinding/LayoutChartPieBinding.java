/*
 * Binds the layout_chart_pie layout: a LinearLayout root holding a CheckBox, a PieChart from the
 * MPAndroidChart library, an ImageView, a ConstraintLayout and two TextViews. The inflate methods
 * inflate the layout and pass it to bind, which resolves the six children by ID and either builds
 * the object or throws naming the first missing ID. The fields are final and non-null once bind
 * succeeds.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.taldevan.smalldata.R;

public final class LayoutChartPieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCustom;

  @NonNull
  public final PieChart chartPie;

  @NonNull
  public final ImageView imgShare;

  /**
   * Holds a ConstraintLayout, the type the lookup of ll_chart_pie assigns.
   */
  @NonNull
  public final ConstraintLayout llChartPie;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvFooter;

  private LayoutChartPieBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCustom,
      @NonNull PieChart chartPie, @NonNull ImageView imgShare,
      @NonNull ConstraintLayout llChartPie, @NonNull TextView tvChatTitle,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.cbCustom = cbCustom;
    this.chartPie = chartPie;
    this.imgShare = imgShare;
    this.llChartPie = llChartPie;
    this.tvChatTitle = tvChatTitle;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartPieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params without attaching; addView
    // attaches explicitly, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chart_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartPieBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the shared error path with id set to the ID that failed.
    missingId: {
      // Checks go in this order: with chart_pie and tv_footer both missing, the exception names
      // chart_pie.
      id = R.id.cb_custom;
      CheckBox cbCustom = rootView.findViewById(id);
      if (cbCustom == null) {
        break missingId;
      }

      id = R.id.chart_pie;
      // The assignment casts to PieChart, so a view with this ID of another class throws
      // ClassCastException here.
      PieChart chartPie = rootView.findViewById(id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ll_chart_pie;
      ConstraintLayout llChartPie = rootView.findViewById(id);
      if (llChartPie == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = rootView.findViewById(id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must be a LinearLayout or this cast throws.
      return new LayoutChartPieBinding((LinearLayout) rootView, cbCustom, chartPie, imgShare,
          llChartPie, tvChatTitle, tvFooter);
    }
    // The int ID is turned into its resource name for the message before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
