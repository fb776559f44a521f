/*
 * Binds the item_legend layout to typed fields: a LinearLayout root, the tvLegendName TextView and
 * the viewLump View. The inflate overloads pass the created tree to bind, which checks both ids
 * and builds the holder only if each is found. Otherwise it throws a NullPointerException naming
 * the first missing one. getRoot returns the LinearLayout root, matching the cast in bind.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ItemLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLegendName;

  @NonNull
  public final View viewLump;

  private ItemLegendBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLegendName,
      @NonNull View viewLump) {
    this.rootView = rootView;
    this.tvLegendName = tvLegendName;
    this.viewLump = viewLump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a given parent contributes layout params only. The
    // addView below does the attach when it is requested.
    View root = inflater.inflate(R.layout.item_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_legend_name;
      TextView tvLegendName = rootView.findViewById(id);
      if (tvLegendName == null) {
        break missingId;
      }

      id = R.id.view_lump;
      View viewLump = rootView.findViewById(id);
      if (viewLump == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Any other root type throws a
      // ClassCastException.
      return new ItemLegendBinding((LinearLayout) rootView, tvLegendName, viewLump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
