/*
 * Gives typed access to the 16 required views of the dialog_app_upgrade layout beneath a
 * FrameLayout root: a ConstraintLayout Group, two ConstraintLayout containers, a divider and
 * twelve text views. The inflate methods build the tree and hand its root to bind. bind finds each
 * view by id in a fixed order, stops at the first one absent and reports it by resource name, or
 * else passes all of them to the private constructor. Every field is final and set once.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class DialogAppUpgradeBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. It is never the same object as viewRoot, since one
   * view cannot be both a FrameLayout and a ConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing the
   * visibility of groupProgress changes those views together. Which views it references is set in
   * the layout.
   */
  @NonNull
  public final Group groupProgress;

  /**
   * Cast to ConstraintLayout here, while DialogBackupCloudBinding casts the same ll_buttons id to
   * LinearLayout. Ids are shared across layouts, so each cast follows the element type in its own
   * layout.
   */
  @NonNull
  public final ConstraintLayout llButtons;

  @NonNull
  public final TextView tipsLog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProgressBackgroundBar;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvProgressTotal;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Plain View, so bind checks only that a view with this id exists.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private; bind is its only caller and passes it views that were all found non-null.
   */
  private DialogAppUpgradeBinding(@NonNull FrameLayout rootView, @NonNull Group groupProgress,
      @NonNull ConstraintLayout llButtons, @NonNull TextView tipsLog, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvInstall, @NonNull TextView tvLog,
      @NonNull TextView tvPercent, @NonNull TextView tvProgressBackgroundBar,
      @NonNull TextView tvProgressBar, @NonNull TextView tvProgressTotal, @NonNull TextView tvSize,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion, @NonNull View viewDivider,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.groupProgress = groupProgress;
    this.llButtons = llButtons;
    this.tipsLog = tipsLog;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInstall = tvInstall;
    this.tvLog = tvLog;
    this.tvPercent = tvPercent;
    this.tvProgressBackgroundBar = tvProgressBackgroundBar;
    this.tvProgressBar = tvProgressBar;
    this.tvProgressTotal = tvProgressTotal;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from returning parent instead of the FrameLayout root.
    // Attaching, if asked, is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that returned null, for
    // example R.id.tv_install when the five lookups before it succeeded.
    int id;
    missingId: {
      id = R.id.group_progress;
      Group groupProgress = (Group) rootView.findViewById(id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      ConstraintLayout llButtons = (ConstraintLayout) rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tips_log;
      TextView tipsLog = (TextView) rootView.findViewById(id);
      if (tipsLog == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = (TextView) rootView.findViewById(id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = (TextView) rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = (TextView) rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_progress_background_bar;
      TextView tvProgressBackgroundBar = (TextView) rootView.findViewById(id);
      if (tvProgressBackgroundBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar;
      TextView tvProgressBar = (TextView) rootView.findViewById(id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_total;
      TextView tvProgressTotal = (TextView) rootView.findViewById(id);
      if (tvProgressTotal == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // view_root is searched for by id rather than taken from rootView, unlike in
      // DialogBackupCloudBinding, because the root here is cast to FrameLayout.
      id = R.id.view_root;
      ConstraintLayout viewRoot = (ConstraintLayout) rootView.findViewById(id);
      if (viewRoot == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs last, after all 16 lookups, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new DialogAppUpgradeBinding((FrameLayout) rootView, groupProgress, llButtons, tipsLog,
          tvCancel, tvConfirm, tvInstall, tvLog, tvPercent, tvProgressBackgroundBar, tvProgressBar,
          tvProgressTotal, tvSize, tvTitle, tvVersion, viewDivider, viewRoot);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.taldevan.smalldata:id/group_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
