/*
 * Gives typed access to the views of the trade detail layout. Instances come only from inflate or
 * bind. inflate builds the view tree and hands its root to bind, which looks up every required
 * child by id in a fixed order and passes them all to the private constructor. Once built, the
 * object holds final references and does no further lookups, so its fields stay tied to the one
 * tree it was bound to. The first lookup that finds nothing aborts binding with a
 * NullPointerException naming the missing id.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

/**
 * A view binding class for the layout resource {@code activity_trade_detail.xml}.
 *
 * <p>You should avoid referencing this type directly. Instead, use the static methods
 * {@link #inflate(LayoutInflater) inflate(...)} or {@link #bind(View) bind(...)} to acquire
 * instances of this class.
 */
@SuppressWarnings("unused")
public final class ActivityTradeDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and reached through getRoot, which is the view a
   * caller attaches to a window or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfoMain;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final View lineAddress;

  @NonNull
  public final View lineBillBook;

  @NonNull
  public final View lineInout;

  @NonNull
  public final View lineOtherwise;

  @NonNull
  public final View linePayChannel;

  @NonNull
  public final View linePayTime;

  @NonNull
  public final TextView tipsAddress;

  @NonNull
  public final TextView tipsBillBook;

  @NonNull
  public final TextView tipsDesc;

  @NonNull
  public final TextView tipsInout;

  @NonNull
  public final TextView tipsOtherwise;

  @NonNull
  public final TextView tipsPayChannel;

  @NonNull
  public final TextView tipsTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBillBook;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvInout;

  @NonNull
  public final TextView tvOtherwise;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvTile;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeWeek;

  @NonNull
  public final View viewTitleBackground;

  /**
   * Private so that instances only come from bind, which has checked every argument for null
   * before calling this.
   */
  private ActivityTradeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfoMain, @NonNull View guideline, @NonNull ImageView imgChannel,
      @NonNull ImageView imgIcon, @NonNull ImageView imgMap, @NonNull ImageView imgReturn,
      @NonNull ImageView imgShare, @NonNull View lineAddress, @NonNull View lineBillBook,
      @NonNull View lineInout, @NonNull View lineOtherwise, @NonNull View linePayChannel,
      @NonNull View linePayTime, @NonNull TextView tipsAddress, @NonNull TextView tipsBillBook,
      @NonNull TextView tipsDesc, @NonNull TextView tipsInout, @NonNull TextView tipsOtherwise,
      @NonNull TextView tipsPayChannel, @NonNull TextView tipsTime, @NonNull TextView tvAddress,
      @NonNull TextView tvAmount, @NonNull TextView tvBillBook, @NonNull TextView tvClassType,
      @NonNull ImageView tvDelete, @NonNull TextView tvDesc, @NonNull TextView tvEdit,
      @NonNull TextView tvInout, @NonNull TextView tvOtherwise, @NonNull TextView tvPayChannel,
      @NonNull TextView tvTile, @NonNull TextView tvTime, @NonNull TextView tvTimeWeek,
      @NonNull View viewTitleBackground) {
    // Plain assignments with no checks of their own; the null checks live in bind.
    this.rootView = rootView;
    this.clInfoMain = clInfoMain;
    this.guideline = guideline;
    this.imgChannel = imgChannel;
    this.imgIcon = imgIcon;
    this.imgMap = imgMap;
    this.imgReturn = imgReturn;
    this.imgShare = imgShare;
    this.lineAddress = lineAddress;
    this.lineBillBook = lineBillBook;
    this.lineInout = lineInout;
    this.lineOtherwise = lineOtherwise;
    this.linePayChannel = linePayChannel;
    this.linePayTime = linePayTime;
    this.tipsAddress = tipsAddress;
    this.tipsBillBook = tipsBillBook;
    this.tipsDesc = tipsDesc;
    this.tipsInout = tipsInout;
    this.tipsOtherwise = tipsOtherwise;
    this.tipsPayChannel = tipsPayChannel;
    this.tipsTime = tipsTime;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvBillBook = tvBillBook;
    this.tvClassType = tvClassType;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvInout = tvInout;
    this.tvOtherwise = tvOtherwise;
    this.tvPayChannel = tvPayChannel;
    this.tvTile = tvTile;
    this.tvTime = tvTime;
    this.tvTimeWeek = tvTimeWeek;
    this.viewTitleBackground = viewTitleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind expects. parent is still passed so the root gets LayoutParams
    // suited to it, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_trade_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind; inflate adds none of its own.
    return bind(root);
  }

  @NonNull
  public static ActivityTradeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each step writes its id into id before searching, so a break leaves id
    // holding exactly the id that failed, and the code after the block can report it. Lookups stop
    // at the first miss, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.cl_info_main;
      // findViewById searches rootView and its descendants. If two views share an id, whichever
      // the search reaches first is bound.
      ConstraintLayout clInfoMain = rootView.findViewById(id);
      if (clInfoMain == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_channel;
      ImageView imgChannel = rootView.findViewById(id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_map;
      ImageView imgMap = rootView.findViewById(id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.line_address;
      View lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.line_bill_book;
      View lineBillBook = rootView.findViewById(id);
      if (lineBillBook == null) {
        break missingId;
      }

      id = R.id.line_inout;
      View lineInout = rootView.findViewById(id);
      if (lineInout == null) {
        break missingId;
      }

      id = R.id.line_otherwise;
      View lineOtherwise = rootView.findViewById(id);
      if (lineOtherwise == null) {
        break missingId;
      }

      id = R.id.line_pay_channel;
      View linePayChannel = rootView.findViewById(id);
      if (linePayChannel == null) {
        break missingId;
      }

      id = R.id.line_pay_time;
      View linePayTime = rootView.findViewById(id);
      if (linePayTime == null) {
        break missingId;
      }

      id = R.id.tips_address;
      TextView tipsAddress = rootView.findViewById(id);
      if (tipsAddress == null) {
        break missingId;
      }

      id = R.id.tips_bill_book;
      TextView tipsBillBook = rootView.findViewById(id);
      if (tipsBillBook == null) {
        break missingId;
      }

      id = R.id.tips_desc;
      TextView tipsDesc = rootView.findViewById(id);
      if (tipsDesc == null) {
        break missingId;
      }

      id = R.id.tips_inout;
      TextView tipsInout = rootView.findViewById(id);
      if (tipsInout == null) {
        break missingId;
      }

      id = R.id.tips_otherwise;
      TextView tipsOtherwise = rootView.findViewById(id);
      if (tipsOtherwise == null) {
        break missingId;
      }

      id = R.id.tips_pay_channel;
      TextView tipsPayChannel = rootView.findViewById(id);
      if (tipsPayChannel == null) {
        break missingId;
      }

      id = R.id.tips_time;
      TextView tipsTime = rootView.findViewById(id);
      if (tipsTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bill_book;
      TextView tvBillBook = rootView.findViewById(id);
      if (tvBillBook == null) {
        break missingId;
      }

      id = R.id.tv_class_type;
      TextView tvClassType = rootView.findViewById(id);
      if (tvClassType == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // Fetched as an ImageView to match the field type. If the layout defines tv_delete as some
      // other widget, this assignment throws ClassCastException instead of taking the missingId
      // path.
      ImageView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_inout;
      TextView tvInout = rootView.findViewById(id);
      if (tvInout == null) {
        break missingId;
      }

      id = R.id.tv_otherwise;
      TextView tvOtherwise = rootView.findViewById(id);
      if (tvOtherwise == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = rootView.findViewById(id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_tile;
      TextView tvTile = rootView.findViewById(id);
      if (tvTile == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_week;
      TextView tvTimeWeek = rootView.findViewById(id);
      if (tvTimeWeek == null) {
        break missingId;
      }

      id = R.id.view_title_background;
      View viewTitleBackground = rootView.findViewById(id);
      if (viewTitleBackground == null) {
        break missingId;
      }

      // Reached only when all 34 lookups have succeeded. The cast requires the view passed to bind
      // to be a ConstraintLayout, and any other root type throws ClassCastException here, after
      // every child lookup has run.
      return new ActivityTradeDetailBinding((ConstraintLayout) rootView, clInfoMain, guideline,
          imgChannel, imgIcon, imgMap, imgReturn, imgShare, lineAddress, lineBillBook, lineInout,
          lineOtherwise, linePayChannel, linePayTime, tipsAddress, tipsBillBook, tipsDesc, tipsInout,
          tipsOtherwise, tipsPayChannel, tipsTime, tvAddress, tvAmount, tvBillBook, tvClassType,
          tvDelete, tvDesc, tvEdit, tvInout, tvOtherwise, tvPayChannel, tvTile, tvTime, tvTimeWeek,
          viewTitleBackground);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName turns it
    // into the full package:id/name form, so a missing tv_amount is reported by its name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout mismatch must catch NullPointerException, because
    // bind throws that type rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
