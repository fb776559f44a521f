/*
 * Binds the item_statistics layout to typed fields: a ConstraintLayout root, the imgArrow
 * ImageView and six TextViews (tvAmount, tvName, tvNumber, tvPresent, tvProgressBar and
 * tvTotalBar). Both inflate overloads pass the created tree to bind, which checks the seven ids
 * one after another and builds the holder only when all are found. The first id that comes back
 * null is turned into its resource name and thrown in a NullPointerException, so later ids are not
 * looked up at all.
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

public final class ItemStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvTotalBar;

  private ItemStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView tvAmount, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPresent, @NonNull TextView tvProgressBar, @NonNull TextView tvTotalBar) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPresent = tvPresent;
    this.tvProgressBar = tvProgressBar;
    this.tvTotalBar = tvTotalBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so a given parent contributes only layout params. The
    // addView below attaches it when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The check order sets which id is reported. If only tv_number and tv_total_bar are absent,
      // the lookups stop at tv_number and it is the one named.
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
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

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_present;
      TextView tvPresent = rootView.findViewById(id);
      if (tvPresent == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar;
      TextView tvProgressBar = rootView.findViewById(id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_total_bar;
      TextView tvTotalBar = rootView.findViewById(id);
      if (tvTotalBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root throws a ClassCastException
      // after all seven lookups succeed.
      return new ItemStatisticsBinding((ConstraintLayout) rootView, imgArrow, tvAmount, tvName,
          tvNumber, tvPresent, tvProgressBar, tvTotalBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
