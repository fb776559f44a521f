/*
 * Gives typed access to the views of the activity_filter_list layout, whose top view is a
 * DrawerLayout. inflate builds the layout and passes its root to bind, which looks up the required
 * children by id in a fixed order and builds a holder with every field set, or throws
 * NullPointerException naming the first missing id. The drawerLayout field is not looked up at
 * all: it is the root itself, so it and getRoot return the same object. Nothing is cached between
 * holders; each bind call searches the tree again.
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
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

/**
 * Instances come only from bind, directly or via inflate, because the constructor is private.
 */
public final class ActivityFilterListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CheckBox cbCustom;

  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final ConstraintLayout clTimeFilter;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Both groups are ConstraintLayout Groups, which toggle visibility of the views they reference
   * without containing them.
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
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ConstraintLayout llFilter;

  @NonNull
  public final RecyclerView rvListDetail;

  @NonNull
  public final SwipeRefreshLayout srlListDetail;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Parameter order must match the call in bind; the many same-typed TextView parameters would be
   * swapped without any error if the two got out of step.
   */
  private ActivityFilterListBinding(@NonNull DrawerLayout rootView, @NonNull CheckBox cbCustom,
      @NonNull ConstraintLayout clCount, @NonNull ConstraintLayout clTimeFilter,
      @NonNull DrawerLayout drawerLayout, @NonNull Group groupChangeTime,
      @NonNull Group groupCustomTime, @NonNull ImageView imgNext, @NonNull ImageView imgPrevious,
      @NonNull ImageView imgReturn, @NonNull ImageView imgSearch,
      @NonNull ConstraintLayout llFilter, @NonNull RecyclerView rvListDetail,
      @NonNull SwipeRefreshLayout srlListDetail, @NonNull TextView tvEndTime,
      @NonNull TextView tvFilter, @NonNull TextView tvIn, @NonNull TextView tvOut,
      @NonNull TextView tvRemain, @NonNull TextView tvStartTime, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbCustom = cbCustom;
    this.clCount = clCount;
    this.clTimeFilter = clTimeFilter;
    this.drawerLayout = drawerLayout;
    this.groupChangeTime = groupChangeTime;
    this.groupCustomTime = groupCustomTime;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.imgReturn = imgReturn;
    this.imgSearch = imgSearch;
    this.llFilter = llFilter;
    this.rvListDetail = rvListDetail;
    this.srlListDetail = srlListDetail;
    this.tvEndTime = tvEndTime;
    this.tvFilter = tvFilter;
    this.tvIn = tvIn;
    this.tvOut = tvOut;
    this.tvRemain = tvRemain;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and inflated without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here because an attaching inflate returns the parent, not the
    // DrawerLayout that bind needs; the view is added by hand afterwards, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break exits this block it still holds the id of
    // the view that was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.cb_custom;
      // Each lookup is typed by its variable, so a view with the right id but a different class
      // fails with ClassCastException rather than returning null.
      CheckBox cbCustom = rootView.findViewById(R.id.cb_custom);
      if (cbCustom == null) {
        break missingId;
      }

      id = R.id.cl_count;
      ConstraintLayout clCount = rootView.findViewById(R.id.cl_count);
      if (clCount == null) {
        break missingId;
      }

      id = R.id.cl_time_filter;
      ConstraintLayout clTimeFilter = rootView.findViewById(R.id.cl_time_filter);
      if (clTimeFilter == null) {
        break missingId;
      }

      // Taken straight from rootView with no id or null check, since rootView is non-null; the
      // cast throws ClassCastException if the layout's top view is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.group_change_time;
      Group groupChangeTime = rootView.findViewById(R.id.group_change_time);
      if (groupChangeTime == null) {
        break missingId;
      }

      id = R.id.group_custom_time;
      Group groupCustomTime = rootView.findViewById(R.id.group_custom_time);
      if (groupCustomTime == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(R.id.img_next);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      ImageView imgPrevious = rootView.findViewById(R.id.img_previous);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(R.id.img_return);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(R.id.img_search);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      ConstraintLayout llFilter = rootView.findViewById(R.id.ll_filter);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rv_list_detail;
      RecyclerView rvListDetail = rootView.findViewById(R.id.rv_list_detail);
      if (rvListDetail == null) {
        break missingId;
      }

      id = R.id.srl_list_detail;
      SwipeRefreshLayout srlListDetail = rootView.findViewById(R.id.srl_list_detail);
      if (srlListDetail == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(R.id.tv_filter);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_in;
      TextView tvIn = rootView.findViewById(R.id.tv_in);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(R.id.tv_out);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = rootView.findViewById(R.id.tv_remain);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // viewDivider is kept as a plain View, so any view class under this id is accepted.
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; drawerLayout from above is the
      // same object.
      return new ActivityFilterListBinding((DrawerLayout) rootView, cbCustom, clCount, clTimeFilter,
          drawerLayout, groupChangeTime, groupCustomTime, imgNext, imgPrevious, imgReturn, imgSearch,
          llFilter, rvListDetail, srlListDetail, tvEndTime, tvFilter, tvIn, tvOut, tvRemain,
          tvStartTime, tvTime, tvTitle, viewDivider);
    }
    // Turns the numeric id into its full resource name, such as one ending in :id/view_divider, so
    // the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
