/*
 * Inflates the dialog_time_period_custom layout, or wraps a view that is already inflated, and
 * looks up each required child by id once. It keeps typed final references, so callers need no
 * further findViewById calls. Both inflate overloads end in bind, which is the only place that
 * checks the lookups. Any missing id stops construction with a NullPointerException naming that
 * id, so a built instance holds only non-null views. The root must be a ConstraintLayout, and that
 * same object is returned by getRoot and held in the viewRoot field.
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

public final class DialogTimePeriodCustomBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioButton rbYear;

  @NonNull
  public final RadioGroup rgPeriod;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvTips;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private DialogTimePeriodCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull LinearLayout llButtons,
      @NonNull RadioButton rbCustom, @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek,
      @NonNull RadioButton rbYear, @NonNull RadioGroup rgPeriod, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvPath, @NonNull TextView tvTips,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llButtons = llButtons;
    this.rbCustom = rbCustom;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rbYear = rbYear;
    this.rgPeriod = rgPeriod;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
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
  public static DialogTimePeriodCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams and the view stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePeriodCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent,
    // which is what bind needs. The parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_time_period_custom, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePeriodCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Every failed lookup leaves this labeled block with break and goes to the single error path
    // below. Reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.divider_horizontal;
      // findViewById searches rootView itself and its descendants. Its generic result is cast to
      // the declared type, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton rbCustom = rootView.findViewById(id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_month;
      RadioButton rbMonth = rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rb_year;
      RadioButton rbYear = rootView.findViewById(id);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.rg_period;
      RadioGroup rgPeriod = rootView.findViewById(id);
      if (rgPeriod == null) {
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

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException, after all child checks have passed.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogTimePeriodCustomBinding((ConstraintLayout) rootView, dividerHorizontal,
          llButtons, rbCustom, rbMonth, rbWeek, rbYear, rgPeriod, tvCancel, tvConfirm, tvPath,
          tvTips, viewRoot);
    }
    // Reached only through break, so id still holds the failed lookup. For example, if rb_week is
    // absent, id is R.id.rb_week and the message ends with its full resource name, including
    // package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
