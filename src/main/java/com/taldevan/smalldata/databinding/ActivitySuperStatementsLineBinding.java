/*
 * Binds the views of the activity_super_statements_line layout to final fields; its root is a
 * LinearLayout holding a return image and many TextView entries. The inflate overloads create the
 * tree and pass its root to bind. bind searches that root for each required id, reuses the root
 * itself as llRoot, and returns an instance only if every lookup succeeds; otherwise it throws
 * with the name of the first missing id. The instance holds only these view references.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivitySuperStatementsLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  /**
   * Not found by a child lookup: bind assigns the root view here, so llRoot and getRoot() are the
   * same object and llRoot can never be reported missing.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tipsSuper;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvChanPhone;

  @NonNull
  public final TextView tvExcelPath;

  @NonNull
  public final TextView tvFileExcel;

  @NonNull
  public final TextView tvFileFolder;

  @NonNull
  public final TextView tvInoutColor;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvRedPackage;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSuperPie;

  @NonNull
  public final TextView tvToExcel;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Takes rootView and llRoot as separate arguments, although bind passes the same view for both.
   */
  private ActivitySuperStatementsLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgReturn, @NonNull LinearLayout llRoot, @NonNull TextView tipsSuper,
      @NonNull TextView tvAbout, @NonNull TextView tvBackup, @NonNull TextView tvChanPhone,
      @NonNull TextView tvExcelPath, @NonNull TextView tvFileExcel, @NonNull TextView tvFileFolder,
      @NonNull TextView tvInoutColor, @NonNull TextView tvPassword, @NonNull TextView tvPath,
      @NonNull TextView tvQuestion, @NonNull TextView tvRecover, @NonNull TextView tvRedPackage,
      @NonNull TextView tvReward, @NonNull TextView tvSuperPie, @NonNull TextView tvToExcel,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.llRoot = llRoot;
    this.tipsSuper = tipsSuper;
    this.tvAbout = tvAbout;
    this.tvBackup = tvBackup;
    this.tvChanPhone = tvChanPhone;
    this.tvExcelPath = tvExcelPath;
    this.tvFileExcel = tvFileExcel;
    this.tvFileFolder = tvFileFolder;
    this.tvInoutColor = tvInoutColor;
    this.tvPassword = tvPassword;
    this.tvPath = tvPath;
    this.tvQuestion = tvQuestion;
    this.tvRecover = tvRecover;
    this.tvRedPackage = tvRedPackage;
    this.tvReward = tvReward;
    this.tvSuperPie = tvSuperPie;
    this.tvToExcel = tvToExcel;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperStatementsLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached, with its layout_ attributes not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperStatementsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. The explicit
    // addView below does the attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_super_statements_line, parent, false);
    // parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so an error always names the earliest missing id in that order. The
   * cast of the root to LinearLayout sits between the img_return and tips_super checks.
   */
  @NonNull
  public static ActivitySuperStatementsLineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      // This cast runs right after the img_return check. If the root is not a LinearLayout, bind
      // throws ClassCastException before any TextView lookup, even when some of those views are
      // also missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tips_super;
      TextView tipsSuper = rootView.findViewById(id);
      if (tipsSuper == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = rootView.findViewById(id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_chan_phone;
      TextView tvChanPhone = rootView.findViewById(id);
      if (tvChanPhone == null) {
        break missingId;
      }

      id = R.id.tv_excel_path;
      TextView tvExcelPath = rootView.findViewById(id);
      if (tvExcelPath == null) {
        break missingId;
      }

      id = R.id.tv_file_excel;
      TextView tvFileExcel = rootView.findViewById(id);
      if (tvFileExcel == null) {
        break missingId;
      }

      id = R.id.tv_file_folder;
      TextView tvFileFolder = rootView.findViewById(id);
      if (tvFileFolder == null) {
        break missingId;
      }

      id = R.id.tv_inout_color;
      TextView tvInoutColor = rootView.findViewById(id);
      if (tvInoutColor == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_recover;
      TextView tvRecover = rootView.findViewById(id);
      if (tvRecover == null) {
        break missingId;
      }

      id = R.id.tv_red_package;
      TextView tvRedPackage = rootView.findViewById(id);
      if (tvRedPackage == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_super_pie;
      TextView tvSuperPie = rootView.findViewById(id);
      if (tvSuperPie == null) {
        break missingId;
      }

      id = R.id.tv_to_excel;
      TextView tvToExcel = rootView.findViewById(id);
      if (tvToExcel == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in llRoot.
      return new ActivitySuperStatementsLineBinding((LinearLayout) rootView, imgReturn, llRoot,
          tipsSuper, tvAbout, tvBackup, tvChanPhone, tvExcelPath, tvFileExcel, tvFileFolder,
          tvInoutColor, tvPassword, tvPath, tvQuestion, tvRecover, tvRedPackage, tvReward,
          tvSuperPie, tvToExcel, tvUpgrade);
    }
    // Reached only through a break. For example, with tv_path and tv_upgrade both absent, id stops
    // at R.id.tv_path, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
