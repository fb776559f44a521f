/*
 * Binds the item_trade_date layout: a ConstraintLayout root with two ImageViews and five
 * TextViews, one of them the date text. The inflate methods inflate the layout and always finish
 * in bind, which looks each child up by ID in declaration order and throws on the first one
 * missing. A successful bind yields an object whose fields are all final and non-null.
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

public final class ItemTradeDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  private ItemTradeDateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgChannel,
      @NonNull ImageView imgColor, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvTips, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgChannel = imgChannel;
    this.imgColor = imgColor;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but a real parent applies its layout params; attaching is left to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trade_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeDateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out to one shared error path, and id still holds the ID that was
    // being looked up.
    missingId: {
      // Order matters for reporting only: with tv_amount and tv_tips both missing, the error names
      // tv_amount because it is checked first.
      id = R.id.img_channel;
      // The assignment casts to ImageView, so a view with this ID of another type throws
      // ClassCastException rather than reaching the null check.
      ImageView imgChannel = rootView.findViewById(id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.img_color;
      ImageView imgColor = rootView.findViewById(id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root view must be a ConstraintLayout for this cast.
      return new ItemTradeDateBinding((ConstraintLayout) rootView, imgChannel, imgColor, tvAmount,
          tvDate, tvTime, tvTips, tvType);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
