/*
 * Gives typed handles to the vertical calculator keypad in layout_calculator_vertical: a delete
 * FrameLayout and fifteen TextViews for the ten digits and the add, subtract, dot, enter and
 * confirm keys. Inflation always passes through bind, which makes sixteen ID lookups in a fixed
 * order and throws on the first one missing. viewRoot is not looked up; it is the root
 * LinearLayout itself, so getRoot() and viewRoot return the same object. Every field is final and
 * non-null after a successful bind, so listeners can be set on them directly.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class LayoutCalculatorVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNumDel;

  @NonNull
  public final TextView tvNum0;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvNum7;

  @NonNull
  public final TextView tvNum8;

  @NonNull
  public final TextView tvNum9;

  @NonNull
  public final TextView tvNumAdd;

  @NonNull
  public final TextView tvNumConfirm;

  @NonNull
  public final TextView tvNumDot;

  @NonNull
  public final TextView tvNumEnter;

  @NonNull
  public final TextView tvNumSub;

  /**
   * Refers to the same LinearLayout that getRoot() returns, not to a child view.
   */
  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Takes the root twice, as rootView and as viewRoot; bind passes the same object for both.
   */
  private LayoutCalculatorVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNumDel, @NonNull TextView tvNum0, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4,
      @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7,
      @NonNull TextView tvNum8, @NonNull TextView tvNum9, @NonNull TextView tvNumAdd,
      @NonNull TextView tvNumConfirm, @NonNull TextView tvNumDot, @NonNull TextView tvNumEnter,
      @NonNull TextView tvNumSub, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.flNumDel = flNumDel;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
    this.tvNumAdd = tvNumAdd;
    this.tvNumConfirm = tvNumConfirm;
    this.tvNumDot = tvNumDot;
    this.tvNumEnter = tvNumEnter;
    this.tvNumSub = tvNumSub;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalculatorVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalculatorVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached while still using parent for layout params; addView then attaches, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_calculator_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalculatorVerticalBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out of this block to the single error path with id left at the
    // failed ID.
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so with tv_num_3 and
      // tv_num_sub both absent only tv_num_3 is reported.
      id = R.id.fl_num_del;
      // This key is a FrameLayout, unlike the TextView keys; a view of any other type under this
      // ID throws ClassCastException on the assignment.
      FrameLayout flNumDel = rootView.findViewById(id);
      if (flNumDel == null) {
        break missingId;
      }

      id = R.id.tv_num_0;
      TextView tvNum0 = rootView.findViewById(id);
      if (tvNum0 == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView tvNum3 = rootView.findViewById(id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num_4;
      TextView tvNum4 = rootView.findViewById(id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_num_5;
      TextView tvNum5 = rootView.findViewById(id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num_6;
      TextView tvNum6 = rootView.findViewById(id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tv_num_7;
      TextView tvNum7 = rootView.findViewById(id);
      if (tvNum7 == null) {
        break missingId;
      }

      id = R.id.tv_num_8;
      TextView tvNum8 = rootView.findViewById(id);
      if (tvNum8 == null) {
        break missingId;
      }

      id = R.id.tv_num_9;
      TextView tvNum9 = rootView.findViewById(id);
      if (tvNum9 == null) {
        break missingId;
      }

      id = R.id.tv_num_add;
      TextView tvNumAdd = rootView.findViewById(id);
      if (tvNumAdd == null) {
        break missingId;
      }

      id = R.id.tv_num_confirm;
      TextView tvNumConfirm = rootView.findViewById(id);
      if (tvNumConfirm == null) {
        break missingId;
      }

      id = R.id.tv_num_dot;
      TextView tvNumDot = rootView.findViewById(id);
      if (tvNumDot == null) {
        break missingId;
      }

      id = R.id.tv_num_enter;
      TextView tvNumEnter = rootView.findViewById(id);
      if (tvNumEnter == null) {
        break missingId;
      }

      id = R.id.tv_num_sub;
      TextView tvNumSub = rootView.findViewById(id);
      if (tvNumSub == null) {
        break missingId;
      }

      // The root is cast here rather than found by ID, so viewRoot can never be missing and needs
      // no null check.
      LinearLayout viewRoot = (LinearLayout) rootView;

      // Reached only after all sixteen lookups found a view; if the root is not a LinearLayout,
      // the cast above has already thrown.
      return new LayoutCalculatorVerticalBinding((LinearLayout) rootView, flNumDel, tvNum0, tvNum1,
          tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNumAdd, tvNumConfirm,
          tvNumDot, tvNumEnter, tvNumSub, viewRoot);
    }
    // id always holds the last ID tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
