/*
 * Builds a typed holder for the views of the fragment_mine_v2 layout, whose root must be a
 * ScrollView. Callers either call inflate, which inflates the layout and passes the new tree to
 * bind, or call bind directly on a tree they already have. bind finds each required child by id
 * under the root and builds the holder only when all of them are present. It passes them in one
 * fixed order to the private constructor, which stores them in public final fields. A missing id
 * ends in a NullPointerException naming that id, so no holder is ever returned with a field left
 * empty.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private; after that each field keeps the
 * same view for as long as the holder lives, and callers read the fields directly.
 */
public final class FragmentMineV2Binding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; bind casts the passed root to this type, so a layout
   * whose top element is not a ScrollView fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is final and non-null once built, because bind returns a holder only
   * after each lookup has found a view, so callers can use them without null checks.
   */
  @NonNull
  public final ConstraintLayout clBillSetting;

  @NonNull
  public final ConstraintLayout clDataExport;

  @NonNull
  public final ConstraintLayout clDataSync;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView imgGrade;

  /**
   * Typed as the project's CircleImageView, so the view carrying img_portrait must be that class;
   * a plain ImageView under this id would fail the assignment in bind with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final CircleImageView imgPortrait;

  @NonNull
  public final ImageView imgSymbol1;

  @NonNull
  public final ImageView imgSymbol3;

  @NonNull
  public final ImageView imgSymbol4;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvBillBook;

  @NonNull
  public final TextView tvChanPhone;

  @NonNull
  public final TextView tvCloudSync;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvExcelPath;

  @NonNull
  public final TextView tvFileExcel;

  @NonNull
  public final TextView tvFileFolder;

  @NonNull
  public final TextView tvFingerprint;

  @NonNull
  public final TextView tvInoutColor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvRedPackage;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSetHome;

  @NonNull
  public final TextView tvSuperIncome;

  @NonNull
  public final TextView tvSuperOutcome;

  @NonNull
  public final TextView tvSuperPie;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToExcel;

  @NonNull
  public final TextView tvUnsubscribeAccount;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvWechatPublic;

  /**
   * Parameters are positional and many share the type TextView, so their order must match the
   * argument order in bind exactly; a swap still compiles but binds the wrong view to a field.
   */
  private FragmentMineV2Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clBillSetting, @NonNull ConstraintLayout clDataExport,
      @NonNull ConstraintLayout clDataSync, @NonNull ConstraintLayout clHelp,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView imgGrade,
      @NonNull CircleImageView imgPortrait, @NonNull ImageView imgSymbol1,
      @NonNull ImageView imgSymbol3, @NonNull ImageView imgSymbol4, @NonNull TextView tvAbout,
      @NonNull TextView tvAlert, @NonNull TextView tvBackup, @NonNull TextView tvBillBook,
      @NonNull TextView tvChanPhone, @NonNull TextView tvCloudSync, @NonNull TextView tvComment,
      @NonNull TextView tvExcelPath, @NonNull TextView tvFileExcel, @NonNull TextView tvFileFolder,
      @NonNull TextView tvFingerprint, @NonNull TextView tvInoutColor, @NonNull TextView tvName,
      @NonNull TextView tvNewVersion, @NonNull TextView tvPassword, @NonNull TextView tvPayChannel,
      @NonNull TextView tvQuestion, @NonNull TextView tvRecover, @NonNull TextView tvRedPackage,
      @NonNull TextView tvReward, @NonNull TextView tvSetHome, @NonNull TextView tvSuperIncome,
      @NonNull TextView tvSuperOutcome, @NonNull TextView tvSuperPie, @NonNull TextView tvTemplate,
      @NonNull TextView tvTime, @NonNull TextView tvToExcel,
      @NonNull TextView tvUnsubscribeAccount, @NonNull TextView tvUpgrade,
      @NonNull TextView tvWechatPublic) {
    // Stores each argument unchanged; nothing is checked again here because bind has already
    // rejected any null view.
    this.rootView = rootView;
    this.clBillSetting = clBillSetting;
    this.clDataExport = clDataExport;
    this.clDataSync = clDataSync;
    this.clHelp = clHelp;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.clUserInfo = clUserInfo;
    this.imgGrade = imgGrade;
    this.imgPortrait = imgPortrait;
    this.imgSymbol1 = imgSymbol1;
    this.imgSymbol3 = imgSymbol3;
    this.imgSymbol4 = imgSymbol4;
    this.tvAbout = tvAbout;
    this.tvAlert = tvAlert;
    this.tvBackup = tvBackup;
    this.tvBillBook = tvBillBook;
    this.tvChanPhone = tvChanPhone;
    this.tvCloudSync = tvCloudSync;
    this.tvComment = tvComment;
    this.tvExcelPath = tvExcelPath;
    this.tvFileExcel = tvFileExcel;
    this.tvFileFolder = tvFileFolder;
    this.tvFingerprint = tvFingerprint;
    this.tvInoutColor = tvInoutColor;
    this.tvName = tvName;
    this.tvNewVersion = tvNewVersion;
    this.tvPassword = tvPassword;
    this.tvPayChannel = tvPayChannel;
    this.tvQuestion = tvQuestion;
    this.tvRecover = tvRecover;
    this.tvRedPackage = tvRedPackage;
    this.tvReward = tvReward;
    this.tvSetHome = tvSetHome;
    this.tvSuperIncome = tvSuperIncome;
    this.tvSuperOutcome = tvSuperOutcome;
    this.tvSuperPie = tvSuperPie;
    this.tvTemplate = tvTemplate;
    this.tvTime = tvTime;
    this.tvToExcel = tvToExcel;
    this.tvUnsubscribeAccount = tvUnsubscribeAccount;
    this.tvUpgrade = tvUpgrade;
    this.tvWechatPublic = tvWechatPublic;
  }

  /**
   * Satisfies ViewBinding with a covariant ScrollView return, so callers get the concrete type
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container: a null parent means the root gets no layout
   * params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach, so parent only supplies layout
    // params and inflate returns the layout's own root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_mine_v2, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout params set during inflation.
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call on the freshly inflated tree, so a layout file
    // that lacks an id fails at its first inflation.
    return bind(root);
  }

  /**
   * rootView must be the top view of a tree that carries all the ids below; findViewById searches
   * that view and its descendants.
   */
  @NonNull
  public static FragmentMineV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // Ids are checked in the order written here, so when several views are missing only the
      // first in this order is reported; for example, if both cl_help and tv_about are absent, the
      // message names cl_help.
      id = R.id.cl_bill_setting;
      ConstraintLayout clBillSetting = rootView.findViewById(id);
      // findViewById gives null when no view in the tree carries this id; the break skips the rest
      // of the block with id still set to R.id.cl_bill_setting.
      if (clBillSetting == null) {
        break missingId;
      }

      id = R.id.cl_data_export;
      ConstraintLayout clDataExport = rootView.findViewById(id);
      if (clDataExport == null) {
        break missingId;
      }

      id = R.id.cl_data_sync;
      ConstraintLayout clDataSync = rootView.findViewById(id);
      if (clDataSync == null) {
        break missingId;
      }

      id = R.id.cl_help;
      ConstraintLayout clHelp = rootView.findViewById(id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.img_grade;
      ImageView imgGrade = rootView.findViewById(id);
      if (imgGrade == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      CircleImageView imgPortrait = rootView.findViewById(id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.img_symbol_1;
      ImageView imgSymbol1 = rootView.findViewById(id);
      if (imgSymbol1 == null) {
        break missingId;
      }

      id = R.id.img_symbol_3;
      ImageView imgSymbol3 = rootView.findViewById(id);
      if (imgSymbol3 == null) {
        break missingId;
      }

      id = R.id.img_symbol_4;
      ImageView imgSymbol4 = rootView.findViewById(id);
      if (imgSymbol4 == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = rootView.findViewById(id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_bill_book;
      TextView tvBillBook = rootView.findViewById(id);
      if (tvBillBook == null) {
        break missingId;
      }

      id = R.id.tv_chan_phone;
      TextView tvChanPhone = rootView.findViewById(id);
      if (tvChanPhone == null) {
        break missingId;
      }

      id = R.id.tv_cloud_sync;
      TextView tvCloudSync = rootView.findViewById(id);
      if (tvCloudSync == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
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

      id = R.id.tv_fingerprint;
      TextView tvFingerprint = rootView.findViewById(id);
      if (tvFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_inout_color;
      TextView tvInoutColor = rootView.findViewById(id);
      if (tvInoutColor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = rootView.findViewById(id);
      if (tvPayChannel == null) {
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

      id = R.id.tv_set_home;
      TextView tvSetHome = rootView.findViewById(id);
      if (tvSetHome == null) {
        break missingId;
      }

      id = R.id.tv_super_income;
      TextView tvSuperIncome = rootView.findViewById(id);
      if (tvSuperIncome == null) {
        break missingId;
      }

      id = R.id.tv_super_outcome;
      TextView tvSuperOutcome = rootView.findViewById(id);
      if (tvSuperOutcome == null) {
        break missingId;
      }

      id = R.id.tv_super_pie;
      TextView tvSuperPie = rootView.findViewById(id);
      if (tvSuperPie == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_excel;
      TextView tvToExcel = rootView.findViewById(id);
      if (tvToExcel == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribe_account;
      TextView tvUnsubscribeAccount = rootView.findViewById(id);
      if (tvUnsubscribeAccount == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // This is the last lookup, and passing it is what lets control reach the return below.
      id = R.id.tv_wechat_public;
      TextView tvWechatPublic = rootView.findViewById(id);
      if (tvWechatPublic == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after every lookup has succeeded, so a missing id is
      // reported before a wrong root type; the argument order must track the constructor's
      // parameter list.
      return new FragmentMineV2Binding((ScrollView) rootView, clBillSetting, clDataExport, clDataSync,
          clHelp, clRoot, clTitle, clUserInfo, imgGrade, imgPortrait, imgSymbol1, imgSymbol3,
          imgSymbol4, tvAbout, tvAlert, tvBackup, tvBillBook, tvChanPhone, tvCloudSync, tvComment,
          tvExcelPath, tvFileExcel, tvFileFolder, tvFingerprint, tvInoutColor, tvName, tvNewVersion,
          tvPassword, tvPayChannel, tvQuestion, tvRecover, tvRedPackage, tvReward, tvSetHome,
          tvSuperIncome, tvSuperOutcome, tvSuperPie, tvTemplate, tvTime, tvToExcel,
          tvUnsubscribeAccount, tvUpgrade, tvWechatPublic);
    }
    // id still holds the id that failed. getResourceName returns package:type/entry form, for
    // example "com.taldevan.smalldata:id/tv_about".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no throws clause; with cl_help
    // missing, the message reads "Missing required view with ID:
    // com.taldevan.smalldata:id/cl_help".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
