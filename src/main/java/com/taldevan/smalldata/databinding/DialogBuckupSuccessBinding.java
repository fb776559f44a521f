/*
 * Binds the views of the dialog_buckup_success layout to typed fields, including message,
 * file-path, tips and known texts and a button row with cancel and confirm texts under a
 * ConstraintLayout root. inflate creates the layout from its resource and passes the root to bind.
 * bind finds the eight children by ID in a fixed order and builds the binding through the private
 * constructor. All fields are final, so one binding stays tied to the one view tree it was built
 * from.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class DialogBuckupSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in viewRoot; both hold the one view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvKnown;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * The root appears twice, first as rootView and last as viewRoot; the children in between follow
   * the lookup order in bind.
   */
  private DialogBuckupSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull LinearLayout llButtons, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvFilePath, @NonNull TextView tvKnown,
      @NonNull TextView tvMessage, @NonNull TextView tvTips, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llButtons = llButtons;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFilePath = tvFilePath;
    this.tvKnown = tvKnown;
    this.tvMessage = tvMessage;
    this.tvTips = tvTips;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuckupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuckupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params; attachToParent then decides whether addView runs, and needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.dialog_buckup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuckupSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // A break from any check skips the return and lands on the error path below, with id set to
    // the first ID that came back null.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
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

      id = R.id.tv_file_path;
      TextView tvFilePath = rootView.findViewById(id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_known;
      TextView tvKnown = rootView.findViewById(id);
      if (tvKnown == null) {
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

      // Throws ClassCastException unless the root passed in is a ConstraintLayout.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogBuckupSuccessBinding((ConstraintLayout) rootView, dividerHorizontal,
          llButtons, tvCancel, tvConfirm, tvFilePath, tvKnown, tvMessage, tvTips, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
