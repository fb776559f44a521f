/*
 * Holds typed references to the views of the dialog_budget layout: a title, an EditText for the
 * budget and an edit-count text, plus cancel and confirm texts and a ConstraintLayout root.
 * Callers get an instance from inflate or, for a view tree that already exists, from bind
 * directly. Both paths end in bind, which resolves every child by ID before the private
 * constructor runs. getRoot hands back the root for use as the dialog content.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class DialogBudgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final EditText etBudget;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEditCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Reached only from bind, so every view passed here has already been found non-null.
   */
  private DialogBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull EditText etBudget, @NonNull LinearLayout llButtons,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvEditCount,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.etBudget = etBudget;
    this.llButtons = llButtons;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEditCount = tvEditCount;
    this.tvTitle = tvTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the root gets
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_budget, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBudgetBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // Lookups run in field order, so if et_budget and tv_title were both absent, the message would
    // name et_budget, the first one tried.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.et_budget;
      EditText etBudget = rootView.findViewById(id);
      if (etBudget == null) {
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

      id = R.id.tv_edit_count;
      TextView tvEditCount = rootView.findViewById(id);
      if (tvEditCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogBudgetBinding((ConstraintLayout) rootView, dividerHorizontal, etBudget,
          llButtons, tvCancel, tvConfirm, tvEditCount, tvTitle, viewRoot);
    }
    // id still holds the failing ID; getResourceName turns it into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
