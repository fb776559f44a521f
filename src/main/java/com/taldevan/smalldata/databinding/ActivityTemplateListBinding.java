/*
 * Gives typed access to the four views of the activity_template_list layout: a back image, a
 * RecyclerView, the SwipeRefreshLayout around it and a title text. inflate builds the layout
 * without attaching it and adds it to a parent only on request, then hands the root to bind. bind
 * finds each view by ID and returns a binding only when all four exist; otherwise it throws a
 * NullPointerException that names the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivityTemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final SwipeRefreshLayout srlListTemplate;

  @NonNull
  public final TextView tipsTemplateManagement;

  /**
   * Private, so the only way to get an instance is through bind, after all four lookups have
   * succeeded.
   */
  private ActivityTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReturn, @NonNull RecyclerView rvTemplate,
      @NonNull SwipeRefreshLayout srlListTemplate, @NonNull TextView tipsTemplateManagement) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.rvTemplate = rvTemplate;
    this.srlListTemplate = srlListTemplate;
    this.tipsTemplateManagement = tipsTemplateManagement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateListBinding bind(@NonNull View rootView) {
    int id;
    // The same single-exit pattern as the other bindings: a break skips the return, and id then
    // names the view that was not found.
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rv_template;
      RecyclerView rvTemplate = rootView.findViewById(id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.srl_list_template;
      // Requires a SwipeRefreshLayout under this ID; a view of another type fails with a
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout srlListTemplate = rootView.findViewById(id);
      if (srlListTemplate == null) {
        break missingId;
      }

      id = R.id.tips_template_management;
      TextView tipsTemplateManagement = rootView.findViewById(id);
      if (tipsTemplateManagement == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new ActivityTemplateListBinding((ConstraintLayout) rootView, imgReturn, rvTemplate,
          srlListTemplate, tipsTemplateManagement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
