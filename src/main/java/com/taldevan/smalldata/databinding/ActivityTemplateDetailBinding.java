/*
 * Gives typed access to the views of the activity_template_detail layout, so callers use fields
 * instead of repeated lookups. Callers get an instance in one of two ways: inflate builds the
 * layout from its resource and passes the root to bind, or a caller passes an already inflated
 * root straight to bind. bind looks up every required view by ID in a fixed order and constructs
 * the object only once all of them are found. The first missing ID ends the search and is reported
 * by resource name in a NullPointerException. The root itself must be a ConstraintLayout, because
 * bind casts it and getRoot returns it as one.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

/**
 * Every field is final and set once by the private constructor, so the set of views a binding
 * refers to cannot change after bind returns. Each field refers to the live view object inside the
 * root's hierarchy, so changes made through a field show on screen.
 */
public final class ActivityTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final View divider6;

  @NonNull
  public final View dividerAmount;

  @NonNull
  public final View dividerBillBook;

  @NonNull
  public final View dividerClass;

  @NonNull
  public final View dividerInout;

  @NonNull
  public final View dividerOtherwise;

  @NonNull
  public final View dividerPayChannel;

  @NonNull
  public final View dividerTime;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerVertical;

  /**
   * The only EditText among these fields, and so the only view here that the user can type into.
   */
  @NonNull
  public final EditText etTemplateName;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llBillBook;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llInout;

  @NonNull
  public final LinearLayout llOtherwise;

  @NonNull
  public final LinearLayout llPayChannel;

  @NonNull
  public final LinearLayout llTemplateName;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tipsTemplate;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBillBook;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDelete;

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
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before it calls this constructor.
   */
  private ActivityTemplateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull View divider6, @NonNull View dividerAmount,
      @NonNull View dividerBillBook, @NonNull View dividerClass, @NonNull View dividerInout,
      @NonNull View dividerOtherwise, @NonNull View dividerPayChannel, @NonNull View dividerTime,
      @NonNull View dividerTop, @NonNull View dividerVertical, @NonNull EditText etTemplateName,
      @NonNull ImageView imgChannel, @NonNull ImageView imgReturn, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llBillBook, @NonNull LinearLayout llClass, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout llInout, @NonNull LinearLayout llOtherwise,
      @NonNull LinearLayout llPayChannel, @NonNull LinearLayout llTemplateName,
      @NonNull LinearLayout llTime, @NonNull TextView tipsTemplate, @NonNull TextView tvAmount,
      @NonNull TextView tvBillBook, @NonNull TextView tvClass, @NonNull TextView tvConfirm,
      @NonNull TextView tvDelete, @NonNull TextView tvDesc, @NonNull TextView tvEdit,
      @NonNull TextView tvInout, @NonNull TextView tvOtherwise, @NonNull TextView tvPayChannel,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.divider6 = divider6;
    this.dividerAmount = dividerAmount;
    this.dividerBillBook = dividerBillBook;
    this.dividerClass = dividerClass;
    this.dividerInout = dividerInout;
    this.dividerOtherwise = dividerOtherwise;
    this.dividerPayChannel = dividerPayChannel;
    this.dividerTime = dividerTime;
    this.dividerTop = dividerTop;
    this.dividerVertical = dividerVertical;
    this.etTemplateName = etTemplateName;
    this.imgChannel = imgChannel;
    this.imgReturn = imgReturn;
    this.llAmount = llAmount;
    this.llBillBook = llBillBook;
    this.llClass = llClass;
    this.llDesc = llDesc;
    this.llInout = llInout;
    this.llOtherwise = llOtherwise;
    this.llPayChannel = llPayChannel;
    this.llTemplateName = llTemplateName;
    this.llTime = llTime;
    this.tipsTemplate = tipsTemplate;
    this.tvAmount = tvAmount;
    this.tvBillBook = tvBillBook;
    this.tvClass = tvClass;
    this.tvConfirm = tvConfirm;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvInout = tvInout;
    this.tvOtherwise = tvOtherwise;
    this.tvPayChannel = tvPayChannel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, which is the view a caller hands to
    // setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root is built without parent layout
    // parameters and stays detached; the caller must add getRoot() to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent is used
    // only to produce layout parameters for the root. LayoutInflater would return the parent
    // rather than the layout's top view if it attached the root itself, and bind needs that top
    // view.
    View root = inflater.inflate(R.layout.activity_template_detail, parent, false);
    // A true attachToParent needs a non-null parent, because a null parent here throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attachment, so a missing view leaves the root already added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block knows which view
    // was absent.
    int id;
    // The labeled block works as a single failure exit. Each failed lookup breaks out of it, skips
    // the return and falls through to the exception below. The return inside the block runs only
    // when every lookup succeeds.
    missingId: {
      id = R.id.cl_button;
      // findViewById searches the root and its descendants. Assigning the result to a
      // ConstraintLayout local relies on the layout declaring that type for this ID; any other
      // type throws a ClassCastException instead of reaching the null check.
      ConstraintLayout clButton = rootView.findViewById(id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      // The checks run strictly in order. For example, if divider_amount is absent, id still holds
      // R.id.divider_amount at the break, so the message names that view and the later IDs are
      // never examined.
      id = R.id.divider_amount;
      View dividerAmount = rootView.findViewById(id);
      if (dividerAmount == null) {
        break missingId;
      }

      id = R.id.divider_bill_book;
      View dividerBillBook = rootView.findViewById(id);
      if (dividerBillBook == null) {
        break missingId;
      }

      id = R.id.divider_class;
      View dividerClass = rootView.findViewById(id);
      if (dividerClass == null) {
        break missingId;
      }

      id = R.id.divider_inout;
      View dividerInout = rootView.findViewById(id);
      if (dividerInout == null) {
        break missingId;
      }

      id = R.id.divider_otherwise;
      View dividerOtherwise = rootView.findViewById(id);
      if (dividerOtherwise == null) {
        break missingId;
      }

      id = R.id.divider_pay_channel;
      View dividerPayChannel = rootView.findViewById(id);
      if (dividerPayChannel == null) {
        break missingId;
      }

      id = R.id.divider_time;
      View dividerTime = rootView.findViewById(id);
      if (dividerTime == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = rootView.findViewById(id);
      if (dividerVertical == null) {
        break missingId;
      }

      // The declared types must match the layout: this local requires an EditText, while the
      // divider lookups accept any View.
      id = R.id.et_template_name;
      EditText etTemplateName = rootView.findViewById(id);
      if (etTemplateName == null) {
        break missingId;
      }

      id = R.id.img_channel;
      ImageView imgChannel = rootView.findViewById(id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_bill_book;
      LinearLayout llBillBook = rootView.findViewById(id);
      if (llBillBook == null) {
        break missingId;
      }

      id = R.id.ll_class;
      LinearLayout llClass = rootView.findViewById(id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_inout;
      LinearLayout llInout = rootView.findViewById(id);
      if (llInout == null) {
        break missingId;
      }

      id = R.id.ll_otherwise;
      LinearLayout llOtherwise = rootView.findViewById(id);
      if (llOtherwise == null) {
        break missingId;
      }

      id = R.id.ll_pay_channel;
      LinearLayout llPayChannel = rootView.findViewById(id);
      if (llPayChannel == null) {
        break missingId;
      }

      id = R.id.ll_template_name;
      LinearLayout llTemplateName = rootView.findViewById(id);
      if (llTemplateName == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tips_template;
      TextView tipsTemplate = rootView.findViewById(id);
      if (tipsTemplate == null) {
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

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast applies to rootView itself, so a root that is not a ConstraintLayout throws a
      // ClassCastException here even when every child was found.
      return new ActivityTemplateDetailBinding((ConstraintLayout) rootView, clButton, divider6,
          dividerAmount, dividerBillBook, dividerClass, dividerInout, dividerOtherwise,
          dividerPayChannel, dividerTime, dividerTop, dividerVertical, etTemplateName, imgChannel,
          imgReturn, llAmount, llBillBook, llClass, llDesc, llInout, llOtherwise, llPayChannel,
          llTemplateName, llTime, tipsTemplate, tvAmount, tvBillBook, tvClass, tvConfirm, tvDelete,
          tvDesc, tvEdit, tvInout, tvOtherwise, tvPayChannel, tvTime);
    }
    // getResourceName returns the full package:type/entry form of the ID, for example the package
    // name followed by id/tv_time. It throws Resources.NotFoundException if the ID is unknown to
    // the resources of the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means that callers of bind and inflate never
    // receive a binding with some fields left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
