/*
 * Holds typed references to the views of the dialog_bill_source layout, whose three radio buttons
 * sit in a radio group above a row of cancel and confirm texts. inflate builds the layout from its
 * resource and hands the root to bind. bind finds each child by ID and passes them all to the
 * private constructor, so every instance comes out of bind. Callers then read the public final
 * fields, and getRoot returns the top-level ConstraintLayout to use as the dialog's content.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class DialogBillSourceBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; bind fills this field and viewRoot
   * with the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RadioButton rbThird;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  /**
   * Same object as rootView, cast from the view given to bind and exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogBillSourceBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerHorizontal,
      @NonNull LinearLayout llButtons, @NonNull RadioButton rbFirst, @NonNull RadioButton rbSecond,
      @NonNull RadioButton rbThird, @NonNull RadioGroup rgGroup, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTips, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llButtons = llButtons;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rbThird = rbThird;
    this.rgGroup = rgGroup;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so the root is never attached twice.
    View root = inflater.inflate(R.layout.dialog_bill_source, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillSourceBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the ID that failed. Lookups run in the order below, so if tv_cancel
    // and tv_tips were both absent, the message would name tv_cancel.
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

      id = R.id.rb_first;
      RadioButton rbFirst = rootView.findViewById(id);
      if (rbFirst == null) {
        break missingId;
      }

      id = R.id.rb_second;
      RadioButton rbSecond = rootView.findViewById(id);
      if (rbSecond == null) {
        break missingId;
      }

      id = R.id.rb_third;
      RadioButton rbThird = rootView.findViewById(id);
      if (rbThird == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, or this cast throws ClassCastException
      // before any binding is built.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogBillSourceBinding((ConstraintLayout) rootView, dividerHorizontal, llButtons,
          rbFirst, rbSecond, rbThird, rgGroup, tvCancel, tvConfirm, tvTips, viewRoot);
    }
    // getResourceName turns the int ID into its full resource name for the message; id is the last
    // ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
