/*
 * Holds typed references to the eight child views of the item_trade layout, four ImageViews and
 * four TextViews, plus the ConstraintLayout root. Inflation always ends in bind, which looks each
 * view up by ID in a fixed order and either returns a fully populated object or throws naming the
 * first ID it could not find. Every field is final and non-null once construction succeeds, so
 * callers never need null checks on them.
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

public final class ItemTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  private ItemTradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgChannel,
      @NonNull ImageView imgColor, @NonNull ImageView imgIcon, @NonNull ImageView imgTag,
      @NonNull TextView tvAmount, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgChannel = imgChannel;
    this.imgColor = imgColor;
    this.imgIcon = imgIcon;
    this.imgTag = imgTag;
    this.tvAmount = tvAmount;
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
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params come from parent; the manual addView then
    // does the attaching, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with id still
    // holding the ID that failed.
    missingId: {
      // Lookups run in this order and stop at the first miss: if img_color and tv_time were both
      // absent, the exception names img_color only.
      id = R.id.img_channel;
      // The generic findViewById casts on assignment, so a view with this ID that is not an
      // ImageView throws ClassCastException here.
      ImageView imgChannel = rootView.findViewById(id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.img_color;
      ImageView imgColor = rootView.findViewById(id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = rootView.findViewById(id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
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

      // Reached only when all eight lookups found a view; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new ItemTradeBinding((ConstraintLayout) rootView, imgChannel, imgColor, imgIcon,
          imgTag, tvAmount, tvTime, tvTips, tvType);
    }
    // id is always assigned before any break, so it names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
