/*
 * Gives typed access to the views of the dialog_change_phone layout, including old and new phone
 * texts, a tips text and rgDatum, under a ConstraintLayout root. Unlike DialogCommonBinding and
 * DialogBudgetBinding, it keeps no viewRoot field, so getRoot is the only route to the root view.
 * inflate builds the view tree and passes its root to bind. bind checks every child by ID and then
 * calls the private constructor.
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

public final class DialogChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout rgDatum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNewPhone;

  @NonNull
  public final TextView tvOldPhone;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so callers must go through bind, which supplies only non-null views.
   */
  private DialogChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout rgDatum, @NonNull TextView tvCancel, @NonNull TextView tvNewPhone,
      @NonNull TextView tvOldPhone, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llButtons = llButtons;
    this.rgDatum = rgDatum;
    this.tvCancel = tvCancel;
    this.tvNewPhone = tvNewPhone;
    this.tvOldPhone = tvOldPhone;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached; the addView below attaches
    // it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // Each failed lookup breaks out of this block, so the code after it runs only with id set to
    // the first missing ID.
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

      id = R.id.rg_datum;
      LinearLayout rgDatum = rootView.findViewById(id);
      if (rgDatum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_new_phone;
      TextView tvNewPhone = rootView.findViewById(id);
      if (tvNewPhone == null) {
        break missingId;
      }

      id = R.id.tv_old_phone;
      TextView tvOldPhone = rootView.findViewById(id);
      if (tvOldPhone == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogChangePhoneBinding((ConstraintLayout) rootView, dividerHorizontal, llButtons,
          rgDatum, tvCancel, tvNewPhone, tvOldPhone, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
