/*
 * Turns the fragment_day_to_day layout into an object holding typed references to its required
 * views, whether the caller inflates it here or passes an existing view to bind. bind checks the
 * children one id at a time in a fixed order. It throws a NullPointerException naming the first id
 * it cannot find, so the private constructor only receives non-null views. The ConstraintLayout
 * root is exposed twice, through getRoot and as the clRoot field.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDayToDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Typed as FrameLayout, so the view under cl_top must be a FrameLayout or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clTop;

  @NonNull
  public final ImageView imgRedPackage;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView rvListDetail;

  @NonNull
  public final SwipeRefreshLayout srlListDetail;

  @NonNull
  public final TextView tipsTitle;

  private FragmentDayToDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitle,
      @NonNull FrameLayout clTop, @NonNull ImageView imgRedPackage, @NonNull ImageView imgSearch,
      @NonNull RecyclerView rvListDetail, @NonNull SwipeRefreshLayout srlListDetail,
      @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.clTop = clTop;
    this.imgRedPackage = imgRedPackage;
    this.imgSearch = imgSearch;
    this.rvListDetail = rvListDetail;
    this.srlListDetail = srlListDetail;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayToDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayToDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, the parent must be non-null and the
    // view is added by hand, so bind sees the layout root.
    View root = inflater.inflate(R.layout.fragment_day_to_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayToDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong class throws ClassCastException
      // before any missing-view check runs. clRoot needs no id because it is the root itself.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_top;
      FrameLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.img_red_package;
      ImageView imgRedPackage = rootView.findViewById(id);
      if (imgRedPackage == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.rv_list_detail;
      RecyclerView rvListDetail = rootView.findViewById(id);
      if (rvListDetail == null) {
        break missingId;
      }

      id = R.id.srl_list_detail;
      SwipeRefreshLayout srlListDetail = rootView.findViewById(id);
      if (srlListDetail == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      return new FragmentDayToDayBinding((ConstraintLayout) rootView, clRoot, clTitle, clTop,
          imgRedPackage, imgSearch, rvListDetail, srlListDetail, tipsTitle);
    }
    // Reached only through break, with id left at the failed lookup. For example, if img_search is
    // missing, cl_title, cl_top and img_red_package were already found, and the message names
    // img_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
