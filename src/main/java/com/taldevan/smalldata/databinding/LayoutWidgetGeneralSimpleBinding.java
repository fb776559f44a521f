/*
 * Binds the views of the layout_widget_general_simple layout, a variant that carries no mood row
 * or tips text views compared with the general widget binding. An inflate overload creates the
 * tree and hands its root to bind, which checks the ten child IDs in field order and builds one
 * instance holding them with the root. The first absent ID ends binding with a
 * NullPointerException that names it.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class LayoutWidgetGeneralSimpleBinding implements ViewBinding {
  /**
   * Layout root; the layout's top element must be a RelativeLayout for bind's cast to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgColorLump;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RelativeLayout llDate;

  @NonNull
  public final RelativeLayout llMonth;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final RelativeLayout llToday;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOutDay;

  @NonNull
  public final TextView tvOutMonth;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private LayoutWidgetGeneralSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAdd, @NonNull ImageView imgColorLump, @NonNull LinearLayout llAdd,
      @NonNull RelativeLayout llDate, @NonNull RelativeLayout llMonth,
      @NonNull LinearLayout llOut, @NonNull RelativeLayout llToday, @NonNull TextView tvDate,
      @NonNull TextView tvOutDay, @NonNull TextView tvOutMonth) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgColorLump = imgColorLump;
    this.llAdd = llAdd;
    this.llDate = llDate;
    this.llMonth = llMonth;
    this.llOut = llOut;
    this.llToday = llToday;
    this.tvDate = tvDate;
    this.tvOutDay = tvOutDay;
    this.tvOutMonth = tvOutMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetGeneralSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetGeneralSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate addView step, so the
    // method still returns a binding of this layout's root.
    View root = inflater.inflate(R.layout.layout_widget_general_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView and its descendants, so all ten IDs must be somewhere in that tree.
   * The cast still requires rootView itself to be a RelativeLayout.
   */
  @NonNull
  public static LayoutWidgetGeneralSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out here with id still set to the ID just searched, so the later
    // lookups are skipped.
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_color_lump;
      ImageView imgColorLump = rootView.findViewById(id);
      if (imgColorLump == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_date;
      RelativeLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_month;
      RelativeLayout llMonth = rootView.findViewById(id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = rootView.findViewById(id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_today;
      RelativeLayout llToday = rootView.findViewById(id);
      if (llToday == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_out_day;
      TextView tvOutDay = rootView.findViewById(id);
      if (tvOutDay == null) {
        break missingId;
      }

      id = R.id.tv_out_month;
      TextView tvOutMonth = rootView.findViewById(id);
      if (tvOutMonth == null) {
        break missingId;
      }

      return new LayoutWidgetGeneralSimpleBinding((RelativeLayout) rootView, imgAdd, imgColorLump,
          llAdd, llDate, llMonth, llOut, llToday, tvDate, tvOutDay, tvOutMonth);
    }
    // For example, a missing tv_out_day leaves id = R.id.tv_out_day, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
