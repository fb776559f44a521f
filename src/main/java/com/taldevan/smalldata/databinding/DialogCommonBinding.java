/*
 * Holds typed references to the views of the dialog_common layout, whose cancel and confirm texts
 * sit inside a ConstraintLayout button row under a ConstraintLayout root. Both inflate overloads
 * build the layout and delegate to bind. bind is the single place that resolves every child by ID
 * and calls the private constructor. The resulting fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final ConstraintLayout llButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTips;

  /**
   * A second plain View divider alongside dividerHorizontal; each is found by its own ID, and a
   * missing one stops bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Called only from bind, after all seven child lookups have succeeded; the root is passed twice,
   * as rootView and as viewRoot.
   */
  private DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull ConstraintLayout llButtons,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvTips, @NonNull View viewDivider,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llButtons = llButtons;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTips = tvTips;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root without attaching it; attaching is left to the
    // check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // The order of these checks decides which ID the error names when several are absent: the
    // first null one is reported.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      ConstraintLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Same object as rootView; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogCommonBinding((ConstraintLayout) rootView, dividerHorizontal, llButtons,
          tvCancel, tvConfirm, tvMessage, tvTips, viewDivider, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
