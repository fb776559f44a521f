/*
 * Binds the dialog_list_with_button layout: a title, a RecyclerView for data, an EmptyIconTextView
 * and two text views on the left and right. inflate builds the layout and forwards its root to
 * bind, and bind can also be called directly on an existing tree. All five lookups must succeed
 * before the constructor runs, so every public field is non-null once a binding exists.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.EmptyIconTextView;

public final class DialogListWithButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyIconTextView emptyView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DialogListWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyIconTextView emptyView, @NonNull RecyclerView rvData, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    // Stores the references as given; validation has already happened in bind.
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvData = rvData;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the new root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_list_with_button, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListWithButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // The lookup order empty_view, rv_data, tv_left, tv_right, tv_title decides which id is named
    // when more than one is absent.
    missingId: {
      id = R.id.empty_view;
      EmptyIconTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout and throws ClassCastException
      // for any other root type.
      return new DialogListWithButtonBinding((ConstraintLayout) rootView, emptyView, rvData, tvLeft,
          tvRight, tvTitle);
    }
    // Turns the failed numeric id into its resource name, so a missing rv_data is reported by name
    // rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
