/*
 * Gives typed access to the views of the activity_excel_receive layout: inflate builds the layout
 * and hands its root to bind, which looks up each required child by id and returns a holder whose
 * public fields point at those views. A missing view makes bind throw NullPointerException naming
 * the first absent id, so a holder only exists with every field filled. The included title is
 * wrapped in its own nested binding rather than stored as a raw view. The holder keeps no other
 * state and does not detach or replace any view.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class ActivityExcelReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clFileData;

  @NonNull
  public final ConstraintLayout clFileInfo;

  @NonNull
  public final ConstraintLayout clImportSetting;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the views it references
   * rather than containing them.
   */
  @NonNull
  public final Group groupHasData;

  /**
   * Holds the nested binding built from the included title view, not the view itself.
   */
  @NonNull
  public final LayoutTitleSimpleWhiteBinding includeTitle;

  @NonNull
  public final RadioButton rbForceImport;

  @NonNull
  public final RadioButton rbYmdh;

  @NonNull
  public final RadioButton rbYmdhm;

  @NonNull
  public final RadioButton rbYmdhms;

  @NonNull
  public final RadioGroup rgSameTrade;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tipsFileName;

  @NonNull
  public final TextView tipsFileSize;

  @NonNull
  public final TextView tipsFileType;

  @NonNull
  public final TextView tvExpenseAmount;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileState;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvImportSetting;

  @NonNull
  public final TextView tvIncomeAmount;

  @NonNull
  public final TextView tvPreData;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvRetry;

  /**
   * Parameters arrive in the same order bind passes them; if the two sides get out of step,
   * same-typed views such as the TextViews are swapped without any error.
   */
  private ActivityExcelReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clFileData, @NonNull ConstraintLayout clFileInfo,
      @NonNull ConstraintLayout clImportSetting, @NonNull Group groupHasData,
      @NonNull LayoutTitleSimpleWhiteBinding includeTitle, @NonNull RadioButton rbForceImport,
      @NonNull RadioButton rbYmdh, @NonNull RadioButton rbYmdhm, @NonNull RadioButton rbYmdhms,
      @NonNull RadioGroup rgSameTrade, @NonNull RecyclerView rvList, @NonNull TextView tipsFileName,
      @NonNull TextView tipsFileSize, @NonNull TextView tipsFileType,
      @NonNull TextView tvExpenseAmount, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileState, @NonNull TextView tvFileType,
      @NonNull TextView tvImport, @NonNull TextView tvImportSetting,
      @NonNull TextView tvIncomeAmount, @NonNull TextView tvPreData, @NonNull TextView tvPreview,
      @NonNull TextView tvRecordCount, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clFileData = clFileData;
    this.clFileInfo = clFileInfo;
    this.clImportSetting = clImportSetting;
    this.groupHasData = groupHasData;
    this.includeTitle = includeTitle;
    this.rbForceImport = rbForceImport;
    this.rbYmdh = rbYmdh;
    this.rbYmdhm = rbYmdhm;
    this.rbYmdhms = rbYmdhms;
    this.rgSameTrade = rgSameTrade;
    this.rvList = rvList;
    this.tipsFileName = tipsFileName;
    this.tipsFileSize = tipsFileSize;
    this.tipsFileType = tipsFileType;
    this.tvExpenseAmount = tvExpenseAmount;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileState = tvFileState;
    this.tvFileType = tvFileType;
    this.tvImport = tvImport;
    this.tvImportSetting = tvImportSetting;
    this.tvIncomeAmount = tvIncomeAmount;
    this.tvPreData = tvPreData;
    this.tvPreview = tvPreview;
    this.tvRecordCount = tvRecordCount;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityExcelReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent-supplied layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, because LayoutInflater
    // returns the parent rather than the new root when it attaches itself; this keeps root
    // pointing at the layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_excel_receive, parent, false);
    if (attachToParent) {
      // The view is added by hand only when asked; with attachToParent true and a null parent,
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelReceiveBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is assigned before each lookup so that, when a
    // break leaves the block, it names exactly the view that was missing.
    int id;
    // Lookups run in this fixed order and the first null ends the block, so later views are never
    // searched once one is missing.
    missingId: {
      id = R.id.cl_file_data;
      // findViewById searches the whole tree under rootView, including rootView itself, so a view
      // nested at any depth satisfies the check.
      LinearLayout clFileData = rootView.findViewById(R.id.cl_file_data);
      if (clFileData == null) {
        break missingId;
      }

      id = R.id.cl_file_info;
      ConstraintLayout clFileInfo = rootView.findViewById(R.id.cl_file_info);
      if (clFileInfo == null) {
        break missingId;
      }

      id = R.id.cl_import_setting;
      ConstraintLayout clImportSetting = rootView.findViewById(R.id.cl_import_setting);
      if (clImportSetting == null) {
        break missingId;
      }

      id = R.id.group_has_data;
      Group groupHasData = rootView.findViewById(R.id.group_has_data);
      if (groupHasData == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // Only the included view's existence is checked here; its children are resolved by
      // LayoutTitleSimpleWhiteBinding.bind.
      LayoutTitleSimpleWhiteBinding binding_includeTitle = LayoutTitleSimpleWhiteBinding.bind(includeTitle);

      id = R.id.rb_force_import;
      RadioButton rbForceImport = rootView.findViewById(R.id.rb_force_import);
      if (rbForceImport == null) {
        break missingId;
      }

      id = R.id.rb_ymdh;
      RadioButton rbYmdh = rootView.findViewById(R.id.rb_ymdh);
      if (rbYmdh == null) {
        break missingId;
      }

      id = R.id.rb_ymdhm;
      RadioButton rbYmdhm = rootView.findViewById(R.id.rb_ymdhm);
      if (rbYmdhm == null) {
        break missingId;
      }

      id = R.id.rb_ymdhms;
      RadioButton rbYmdhms = rootView.findViewById(R.id.rb_ymdhms);
      if (rbYmdhms == null) {
        break missingId;
      }

      id = R.id.rg_same_trade;
      RadioGroup rgSameTrade = rootView.findViewById(R.id.rg_same_trade);
      if (rgSameTrade == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tips_file_name;
      TextView tipsFileName = rootView.findViewById(R.id.tips_file_name);
      if (tipsFileName == null) {
        break missingId;
      }

      id = R.id.tips_file_size;
      TextView tipsFileSize = rootView.findViewById(R.id.tips_file_size);
      if (tipsFileSize == null) {
        break missingId;
      }

      id = R.id.tips_file_type;
      TextView tipsFileType = rootView.findViewById(R.id.tips_file_type);
      if (tipsFileType == null) {
        break missingId;
      }

      id = R.id.tv_expense_amount;
      TextView tvExpenseAmount = rootView.findViewById(R.id.tv_expense_amount);
      if (tvExpenseAmount == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(R.id.tv_file_name);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(R.id.tv_file_size);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_state;
      TextView tvFileState = rootView.findViewById(R.id.tv_file_state);
      if (tvFileState == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = rootView.findViewById(R.id.tv_file_type);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = rootView.findViewById(R.id.tv_import);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_import_setting;
      TextView tvImportSetting = rootView.findViewById(R.id.tv_import_setting);
      if (tvImportSetting == null) {
        break missingId;
      }

      id = R.id.tv_income_amount;
      TextView tvIncomeAmount = rootView.findViewById(R.id.tv_income_amount);
      if (tvIncomeAmount == null) {
        break missingId;
      }

      id = R.id.tv_pre_data;
      TextView tvPreData = rootView.findViewById(R.id.tv_pre_data);
      if (tvPreData == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(R.id.tv_preview);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = rootView.findViewById(R.id.tv_record_count);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(R.id.tv_retry);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all checks pass; the cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      return new ActivityExcelReceiveBinding((ConstraintLayout) rootView, clFileData, clFileInfo,
          clImportSetting, groupHasData, binding_includeTitle, rbForceImport, rbYmdh, rbYmdhm,
          rbYmdhms, rgSameTrade, rvList, tipsFileName, tipsFileSize, tipsFileType, tvExpenseAmount,
          tvFileName, tvFileSize, tvFileState, tvFileType, tvImport, tvImportSetting,
          tvIncomeAmount, tvPreData, tvPreview, tvRecordCount, tvRetry);
    }
    // getResourceName turns the numeric id into its full name, so for example a missing tv_retry
    // gives a message ending in :id/tv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
