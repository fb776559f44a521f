/*
 * Wraps the inflated search layout and keeps direct references to its sixteen required child
 * views, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree from the layout resource and pass the root to bind, which is the only place instances are
 * created. bind checks the expected IDs in a fixed order. It either builds the binding or throws,
 * naming the first ID it could not find. getRoot hands back the top-level ConstraintLayout that
 * bind required the root to be.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchRecord;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flCount;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgClearRecord;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvListDetail;

  @NonNull
  public final RecyclerView rvSearchRecord;

  @NonNull
  public final SwipeRefreshLayout srlListDetail;

  @NonNull
  public final TextView tipsSearch;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument is
   * non-null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchRecord, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etSearch, @NonNull FrameLayout flCount, @NonNull ImageView imgClear,
      @NonNull ImageView imgClearRecord, @NonNull ImageView imgReturn, @NonNull ImageView imgSearch,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rvListDetail,
      @NonNull RecyclerView rvSearchRecord, @NonNull SwipeRefreshLayout srlListDetail,
      @NonNull TextView tipsSearch, @NonNull TextView tvIn, @NonNull TextView tvOut,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clSearchRecord = clSearchRecord;
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.flCount = flCount;
    this.imgClear = imgClear;
    this.imgClearRecord = imgClearRecord;
    this.imgReturn = imgReturn;
    this.imgSearch = imgSearch;
    this.llTitle = llTitle;
    this.rvListDetail = rvListDetail;
    this.rvSearchRecord = rvSearchRecord;
    this.srlListDetail = srlListDetail;
    this.tipsSearch = tipsSearch;
    this.tvIn = tvIn;
    this.tvOut = tvOut;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params; the caller must attach
    // getRoot() itself, for example through Activity.setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params
    // for the root while still returning the layout's own root rather than the parent; the attach
    // happens explicitly below instead.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookup and the missing-view check are left to bind.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID most recently looked up, so after a break it names exactly the view
    // that came back null; e.g. if cl_search_record and cl_title are found but et_search is not,
    // id is R.id.et_search when the block exits.
    missingId: {
      id = R.id.cl_search_record;
      ConstraintLayout clSearchRecord = rootView.findViewById(id);
      if (clSearchRecord == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_count;
      FrameLayout flCount = rootView.findViewById(id);
      if (flCount == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_clear_record;
      ImageView imgClearRecord = rootView.findViewById(id);
      if (imgClearRecord == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_list_detail;
      RecyclerView rvListDetail = rootView.findViewById(id);
      if (rvListDetail == null) {
        break missingId;
      }

      id = R.id.rv_search_record;
      RecyclerView rvSearchRecord = rootView.findViewById(id);
      if (rvSearchRecord == null) {
        break missingId;
      }

      id = R.id.srl_list_detail;
      SwipeRefreshLayout srlListDetail = rootView.findViewById(id);
      if (srlListDetail == null) {
        break missingId;
      }

      id = R.id.tips_search;
      TextView tipsSearch = rootView.findViewById(id);
      if (tipsSearch == null) {
        break missingId;
      }

      id = R.id.tv_in;
      TextView tvIn = rootView.findViewById(id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if
      // rootView itself is not a ConstraintLayout, because the checks above cover children only.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clSearchRecord, clTitle,
          etSearch, flCount, imgClear, imgClearRecord, imgReturn, imgSearch, llTitle, rvListDetail,
          rvSearchRecord, srlListDetail, tipsSearch, tvIn, tvOut, tvSearch);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view readably; it throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view ends here with NullPointerException; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
