/*
 * Binds the dialog_recover_datum layout: a divider, a cancel and confirm button row, tips, file
 * name and path text views, and a RadioGroup with backup, local and update-time radio buttons,
 * under a ConstraintLayout root. inflate builds the tree and forwards its root to bind, and bind
 * can also wrap an existing tree. bind resolves all eleven children before constructing, so every
 * public field is non-null, and throws naming the first absent id otherwise. viewRoot is the same
 * object getRoot() returns.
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

public final class DialogRecoverDatumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * rbBackup, rbLocal and rbUpdateTime are separate fields found by their own ids, independent of
   * any lookup through rgDatum.
   */
  @NonNull
  public final RadioButton rbBackup;

  @NonNull
  public final RadioButton rbLocal;

  @NonNull
  public final RadioButton rbUpdateTime;

  @NonNull
  public final RadioGroup rgDatum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds the same ConstraintLayout as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private DialogRecoverDatumBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull LinearLayout llButtons,
      @NonNull RadioButton rbBackup, @NonNull RadioButton rbLocal,
      @NonNull RadioButton rbUpdateTime, @NonNull RadioGroup rgDatum, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvFileName, @NonNull TextView tvPath,
      @NonNull TextView tvTips, @NonNull ConstraintLayout viewRoot) {
    // Pure field assignment; all null checks were done in bind before this runs.
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llButtons = llButtons;
    this.rbBackup = rbBackup;
    this.rbLocal = rbLocal;
    this.rbUpdateTime = rbUpdateTime;
    this.rgDatum = rgDatum;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFileName = tvFileName;
    this.tvPath = tvPath;
    this.tvTips = tvTips;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecoverDatumBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root comes back detached and its layout attributes are not yet
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecoverDatumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attach stays false so bind gets the
    // dialog root.
    View root = inflater.inflate(R.layout.dialog_recover_datum, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecoverDatumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Lookups run from divider_horizontal to tv_tips and stop at the first null, so if
    // tv_file_name and tv_path are both absent, only tv_file_name is reported.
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

      id = R.id.rb_backup;
      RadioButton rbBackup = rootView.findViewById(id);
      if (rbBackup == null) {
        break missingId;
      }

      id = R.id.rb_local;
      RadioButton rbLocal = rootView.findViewById(id);
      if (rbLocal == null) {
        break missingId;
      }

      id = R.id.rb_update_time;
      RadioButton rbUpdateTime = rootView.findViewById(id);
      if (rbUpdateTime == null) {
        break missingId;
      }

      id = R.id.rg_datum;
      RadioGroup rgDatum = rootView.findViewById(id);
      if (rgDatum == null) {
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

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout, and a different root type throws
      // ClassCastException here.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogRecoverDatumBinding((ConstraintLayout) rootView, dividerHorizontal,
          llButtons, rbBackup, rbLocal, rbUpdateTime, rgDatum, tvCancel, tvConfirm, tvFileName,
          tvPath, tvTips, viewRoot);
    }
    // getResourceName turns the id of the failed lookup into its name, so the exception text
    // identifies the absent view, such as one ending in id/rg_datum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
