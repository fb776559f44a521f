/*
 * Binds the filter drawer layout: two check boxes, two edit texts, three recycler views, five tip
 * labels, five dividers, confirm and reset text views, and their containers. These are exposed as
 * 24 public fields next to the root. Both inflate overloads build the tree and pass it to bind.
 * bind finds 23 of the views by id, one after another. It reuses the root as the dialog container,
 * and it builds the binding only when every lookup succeeds. The first absent id stops the process
 * with a NullPointerException naming that id, so callers either get a binding with every field
 * non-null or no binding at all.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class LayoutFilterDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbIn;

  @NonNull
  public final CheckBox cbOut;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etOtherwise;

  @NonNull
  public final FrameLayout flClassType;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llFilterDialog;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final RecyclerView rvClassType;

  @NonNull
  public final TextView tipsChannel;

  @NonNull
  public final TextView tipsClass;

  @NonNull
  public final TextView tipsDesc;

  @NonNull
  public final TextView tipsInOut;

  @NonNull
  public final TextView tipsOtherwise;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The parameter order must match the argument order in bind's return.
   */
  private LayoutFilterDrawerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbIn,
      @NonNull CheckBox cbOut, @NonNull ConstraintLayout clFilter, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull EditText etDesc, @NonNull EditText etOtherwise,
      @NonNull FrameLayout flClassType, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llFilterDialog, @NonNull RecyclerView rvChannel,
      @NonNull RecyclerView rvClass, @NonNull RecyclerView rvClassType,
      @NonNull TextView tipsChannel, @NonNull TextView tipsClass, @NonNull TextView tipsDesc,
      @NonNull TextView tipsInOut, @NonNull TextView tipsOtherwise, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.cbIn = cbIn;
    this.cbOut = cbOut;
    this.clFilter = clFilter;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.etDesc = etDesc;
    this.etOtherwise = etOtherwise;
    this.flClassType = flClassType;
    this.llButtons = llButtons;
    this.llFilterDialog = llFilterDialog;
    this.rvChannel = rvChannel;
    this.rvClass = rvClass;
    this.rvClassType = rvClassType;
    this.tipsChannel = tipsChannel;
    this.tipsClass = tipsClass;
    this.tipsDesc = tipsDesc;
    this.tipsInOut = tipsInOut;
    this.tipsOtherwise = tipsOtherwise;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the inflater never attaches. The addView
    // below attaches on request, which fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_filter_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and reaching the
    // exception with id still set to the missing view's id.
    missingId: {
      id = R.id.cb_in;
      CheckBox cbIn = rootView.findViewById(id);
      if (cbIn == null) {
        break missingId;
      }

      id = R.id.cb_out;
      CheckBox cbOut = rootView.findViewById(id);
      if (cbOut == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = rootView.findViewById(id);
      if (clFilter == null) {
        break missingId;
      }

      // The five dividers are typed as plain View, so a view of any type under these ids is
      // accepted. Only their presence is checked.
      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_otherwise;
      EditText etOtherwise = rootView.findViewById(id);
      if (etOtherwise == null) {
        break missingId;
      }

      id = R.id.fl_class_type;
      FrameLayout flClassType = rootView.findViewById(id);
      if (flClassType == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      // The dialog container is the root itself, so it gets no lookup. A root that is not a
      // LinearLayout fails this cast with ClassCastException before the recycler views are
      // checked. id still holds the buttons id here, but it is overwritten before the next lookup,
      // so that value is never reported.
      LinearLayout llFilterDialog = (LinearLayout) rootView;

      // The three recycler views are only located here. Adapters and layout managers are not set
      // by this binding.
      id = R.id.rv_channel;
      RecyclerView rvChannel = rootView.findViewById(id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rv_class;
      RecyclerView rvClass = rootView.findViewById(id);
      if (rvClass == null) {
        break missingId;
      }

      id = R.id.rv_class_type;
      RecyclerView rvClassType = rootView.findViewById(id);
      if (rvClassType == null) {
        break missingId;
      }

      // The five tip labels are checked in a fixed order. If several are absent, the first one in
      // this order is the only one named in the exception.
      id = R.id.tips_channel;
      TextView tipsChannel = rootView.findViewById(id);
      if (tipsChannel == null) {
        break missingId;
      }

      id = R.id.tips_class;
      TextView tipsClass = rootView.findViewById(id);
      if (tipsClass == null) {
        break missingId;
      }

      id = R.id.tips_desc;
      TextView tipsDesc = rootView.findViewById(id);
      if (tipsDesc == null) {
        break missingId;
      }

      id = R.id.tips_in_out;
      TextView tipsInOut = rootView.findViewById(id);
      if (tipsInOut == null) {
        break missingId;
      }

      id = R.id.tips_otherwise;
      TextView tipsOtherwise = rootView.findViewById(id);
      if (tipsOtherwise == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // This is the last lookup. The constructor below runs only after all 23 lookups have
      // succeeded.
      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llFilterDialog, so both fields
      // refer to the same LinearLayout.
      return new LayoutFilterDrawerBinding((LinearLayout) rootView, cbIn, cbOut, clFilter, divider1,
          divider2, divider3, divider4, divider5, etDesc, etOtherwise, flClassType, llButtons,
          llFilterDialog, rvChannel, rvClass, rvClassType, tipsChannel, tipsClass, tipsDesc,
          tipsInOut, tipsOtherwise, tvConfirm, tvReset, viewSpace);
    }
    // Resolves the numeric id from the failed lookup into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
