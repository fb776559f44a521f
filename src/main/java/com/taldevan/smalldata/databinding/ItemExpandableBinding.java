/*
 * Binds the item_expandable layout to typed fields: a ConstraintLayout root, the imgIndicator
 * ImageView, the tvAmount and tvName TextViews, and two plain Views, viewColorLump and
 * viewDivider. Every inflate call goes through bind, which checks the five ids one by one and
 * returns a holder only when each is present. Otherwise it throws a NullPointerException naming
 * the first one not found. The fields typed as plain View may be any widget class in the layout.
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

public final class ItemExpandableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewColorLump;

  @NonNull
  public final View viewDivider;

  private ItemExpandableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull View viewColorLump, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.viewColorLump = viewColorLump;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching. When attachToParent is true, the addView below
    // attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // img_indicator is checked first, so it is the id reported whenever it is absent, whatever
      // else is missing.
      id = R.id.img_indicator;
      ImageView imgIndicator = rootView.findViewById(id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_color_lump;
      View viewColorLump = rootView.findViewById(id);
      if (viewColorLump == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemExpandableBinding((ConstraintLayout) rootView, imgIndicator, tvAmount, tvName,
          viewColorLump, viewDivider);
    }
    // getResourceName gives the full package:type/entry form of the id, e.g.
    // com.taldevan.smalldata:id/view_divider when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
