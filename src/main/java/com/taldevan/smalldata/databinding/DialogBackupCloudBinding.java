/*
 * Binds the dialog_backup_cloud layout, whose root is a ConstraintLayout, to eight typed fields.
 * bind looks up seven children by id in order, from divider_horizontal to tv_to_cloud, and throws
 * NullPointerException naming the first one absent. The eighth field, viewRoot, is the root view
 * itself. The inflate methods only build the tree and pass its root to bind.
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

public final class DialogBackupCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final LinearLayout llBackupPosition;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFromCloud;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToCloud;

  /**
   * Same object as rootView and as the result of getRoot, so changes made through either field act
   * on one view.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private DialogBackupCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull LinearLayout llBackupPosition,
      @NonNull LinearLayout llButtons, @NonNull TextView tvCancel, @NonNull TextView tvFromCloud,
      @NonNull TextView tvTips, @NonNull TextView tvToCloud,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llBackupPosition = llBackupPosition;
    this.llButtons = llButtons;
    this.tvCancel = tvCancel;
    this.tvFromCloud = tvFromCloud;
    this.tvTips = tvTips;
    this.tvToCloud = tvToCloud;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout root itself. With
    // attachToParent true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_backup_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupCloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_backup_position;
      LinearLayout llBackupPosition = (LinearLayout) rootView.findViewById(id);
      if (llBackupPosition == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      // Cast to LinearLayout here; in DialogAppUpgradeBinding the same ll_buttons id is a
      // ConstraintLayout.
      LinearLayout llButtons = (LinearLayout) rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_from_cloud;
      TextView tvFromCloud = (TextView) rootView.findViewById(id);
      if (tvFromCloud == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_to_cloud;
      TextView tvToCloud = (TextView) rootView.findViewById(id);
      if (tvToCloud == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so this layout needs no
      // view_root id. A root that is not a ConstraintLayout throws ClassCastException here, after
      // all seven lookups succeeded.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogBackupCloudBinding((ConstraintLayout) rootView, dividerHorizontal,
          llBackupPosition, llButtons, tvCancel, tvFromCloud, tvTips, tvToCloud, viewRoot);
    }
    // Only the seven lookups can reach this line. id still holds the one that returned null, for
    // example R.id.tv_tips when the first five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
