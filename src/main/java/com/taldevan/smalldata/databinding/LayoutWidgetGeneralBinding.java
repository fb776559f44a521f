/*
 * Holds direct references to the views of the layout_widget_general layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each of the fifteen child views by ID in a fixed order and, if all are
 * present, stores them with the root in the final fields of one instance. A missing view stops
 * binding with an exception naming the first absent ID.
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

public final class LayoutWidgetGeneralBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgColorLump;

  @NonNull
  public final ImageView imgMood;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RelativeLayout llDate;

  @NonNull
  public final RelativeLayout llMonth;

  @NonNull
  public final LinearLayout llMood;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final RelativeLayout llToday;

  @NonNull
  public final TextView tipsOutMonth;

  @NonNull
  public final TextView tipsOutToday;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvOutDay;

  @NonNull
  public final TextView tvOutMonth;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutWidgetGeneralBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAdd,
      @NonNull ImageView imgColorLump, @NonNull ImageView imgMood, @NonNull LinearLayout llAdd,
      @NonNull RelativeLayout llDate, @NonNull RelativeLayout llMonth,
      @NonNull LinearLayout llMood, @NonNull LinearLayout llOut, @NonNull RelativeLayout llToday,
      @NonNull TextView tipsOutMonth, @NonNull TextView tipsOutToday, @NonNull TextView tvDate,
      @NonNull TextView tvMood, @NonNull TextView tvOutDay, @NonNull TextView tvOutMonth) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgColorLump = imgColorLump;
    this.imgMood = imgMood;
    this.llAdd = llAdd;
    this.llDate = llDate;
    this.llMonth = llMonth;
    this.llMood = llMood;
    this.llOut = llOut;
    this.llToday = llToday;
    this.tipsOutMonth = tipsOutMonth;
    this.tipsOutToday = tipsOutToday;
    this.tvDate = tvDate;
    this.tvMood = tvMood;
    this.tvOutDay = tvOutDay;
    this.tvOutMonth = tvOutMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attach set to false lets the inflater build
    // layout params from the parent. Attaching is then done by addView, so bind still receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_widget_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView; on success it returns a binding whose fields are
   * all non-null, otherwise it throws.
   */
  @NonNull
  public static LayoutWidgetGeneralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last ID looked up, so breaking out of this block leaves it naming the
    // view that was not found.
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

      id = R.id.img_mood;
      ImageView imgMood = rootView.findViewById(id);
      if (imgMood == null) {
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

      id = R.id.ll_mood;
      LinearLayout llMood = rootView.findViewById(id);
      if (llMood == null) {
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

      id = R.id.tips_out_month;
      TextView tipsOutMonth = rootView.findViewById(id);
      if (tipsOutMonth == null) {
        break missingId;
      }

      id = R.id.tips_out_today;
      TextView tipsOutToday = rootView.findViewById(id);
      if (tipsOutToday == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = rootView.findViewById(id);
      if (tvMood == null) {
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

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutWidgetGeneralBinding((RelativeLayout) rootView, imgAdd, imgColorLump,
          imgMood, llAdd, llDate, llMonth, llMood, llOut, llToday, tipsOutMonth, tipsOutToday,
          tvDate, tvMood, tvOutDay, tvOutMonth);
    }
    // Example: if the layout lacks img_color_lump, the second lookup breaks out with id =
    // R.id.img_color_lump, and the message ends with that ID's full resource name in
    // package:id/img_color_lump form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
