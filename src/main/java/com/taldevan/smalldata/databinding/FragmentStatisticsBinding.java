/*
 * Builds a typed holder for the views of the fragment_statistics layout, whose root must be a
 * ConstraintLayout. inflate creates the tree and hands it to bind, which looks up every required
 * child by id. Only when all of them exist does bind pass them positionally to the private
 * constructor, which fills the public final fields. One field, llRoot, is not looked up at all but
 * is the root itself, so it and getRoot() return the same object. Any absent id ends in a
 * NullPointerException naming it.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbIn;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final FrameLayout flTop;

  /**
   * Group is a ConstraintLayout helper, yet it is looked up and null-checked like the other views,
   * so its id must be present in the layout.
   */
  @NonNull
  public final Group groupChangeTime;

  @NonNull
  public final Group groupCustomTime;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView imgSpan;

  /**
   * Not found by id: bind fills it by casting the root, so it can never trigger the missing-view
   * path.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbIn;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbOut;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioButton rbYear;

  @NonNull
  public final RadioGroup rgInout;

  @NonNull
  public final RadioGroup rgPeriod;

  @NonNull
  public final RecyclerView rvStatistics;

  @NonNull
  public final SwipeRefreshLayout srlChart;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and several share a type (three ConstraintLayouts, six RadioButtons,
   * five TextViews), so their order must match the argument order in bind; a swap compiles but
   * binds the wrong view.
   */
  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbIn,
      @NonNull ConstraintLayout clFilter, @NonNull FrameLayout flTop,
      @NonNull Group groupChangeTime, @NonNull Group groupCustomTime, @NonNull ImageView imgNext,
      @NonNull ImageView imgPrevious, @NonNull ImageView imgSpan, @NonNull ConstraintLayout llRoot,
      @NonNull RadioButton rbCustom, @NonNull RadioButton rbIn, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbOut, @NonNull RadioButton rbWeek, @NonNull RadioButton rbYear,
      @NonNull RadioGroup rgInout, @NonNull RadioGroup rgPeriod,
      @NonNull RecyclerView rvStatistics, @NonNull SwipeRefreshLayout srlChart,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvTime,
      @NonNull TextView tvTimePeriod, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbIn = cbIn;
    this.clFilter = clFilter;
    this.flTop = flTop;
    this.groupChangeTime = groupChangeTime;
    this.groupCustomTime = groupCustomTime;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.imgSpan = imgSpan;
    this.llRoot = llRoot;
    this.rbCustom = rbCustom;
    this.rbIn = rbIn;
    this.rbMonth = rbMonth;
    this.rbOut = rbOut;
    this.rbWeek = rbWeek;
    this.rbYear = rbYear;
    this.rgInout = rgInout;
    this.rgPeriod = rgPeriod;
    this.rvStatistics = rvStatistics;
    this.srlChart = srlChart;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a ConstraintLayout and it
   * holds every id listed below.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // The first absent id in this order is the one reported; for example, with both rb_week and
      // tv_title missing, the message names rb_week.
      id = R.id.cb_in;
      CheckBox cbIn = rootView.findViewById(id);
      if (cbIn == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = rootView.findViewById(id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.group_change_time;
      Group groupChangeTime = rootView.findViewById(id);
      if (groupChangeTime == null) {
        break missingId;
      }

      id = R.id.group_custom_time;
      Group groupCustomTime = rootView.findViewById(id);
      if (groupCustomTime == null) {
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

      id = R.id.img_span;
      ImageView imgSpan = rootView.findViewById(id);
      if (imgSpan == null) {
        break missingId;
      }

      // This cast runs midway through the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before rb_custom and the later ids are checked, instead of any
      // missing-id report.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.rb_custom;
      RadioButton rbCustom = rootView.findViewById(id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_in;
      RadioButton rbIn = rootView.findViewById(id);
      if (rbIn == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_out;
      RadioButton rbOut = rootView.findViewById(id);
      if (rbOut == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rb_year;
      RadioButton rbYear = rootView.findViewById(id);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.rg_inout;
      RadioGroup rgInout = rootView.findViewById(id);
      if (rgInout == null) {
        break missingId;
      }

      id = R.id.rg_period;
      RadioGroup rgPeriod = rootView.findViewById(id);
      if (rgPeriod == null) {
        break missingId;
      }

      id = R.id.rv_statistics;
      RecyclerView rvStatistics = rootView.findViewById(id);
      if (rvStatistics == null) {
        break missingId;
      }

      id = R.id.srl_chart;
      SwipeRefreshLayout srlChart = rootView.findViewById(id);
      if (srlChart == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, and this cast cannot fail, since the same cast for
      // llRoot has already succeeded.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, cbIn, clFilter, flTop,
          groupChangeTime, groupCustomTime, imgNext, imgPrevious, imgSpan, llRoot, rbCustom, rbIn,
          rbMonth, rbOut, rbWeek, rbYear, rgInout, rgPeriod, rvStatistics, srlChart, tvEndTime,
          tvStartTime, tvTime, tvTimePeriod, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers may let it propagate; the id in the message comes from
    // getResourceName, for example "com.taldevan.smalldata:id/rb_week".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
