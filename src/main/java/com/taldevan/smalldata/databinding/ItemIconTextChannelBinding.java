/*
 * Binds the item_icon_text_channel layout to typed fields: a ConstraintLayout root, the imgChannel
 * and imgSelected ImageViews and the tvChannel TextView. Both inflate overloads create the tree
 * and pass it to bind, which looks up the three ids in order and builds the holder only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. The
 * one-argument inflate uses no parent and no attach.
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

public final class ItemIconTextChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvChannel;

  private ItemIconTextChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChannel, @NonNull ImageView imgSelected, @NonNull TextView tvChannel) {
    this.rootView = rootView;
    this.imgChannel = imgChannel;
    this.imgSelected = imgSelected;
    this.tvChannel = tvChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconTextChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconTextChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only provides layout params. The explicit
    // addView does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_icon_text_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconTextChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_channel;
      ImageView imgChannel = rootView.findViewById(id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with a ClassCastException, even
      // when all three views are found.
      return new ItemIconTextChannelBinding((ConstraintLayout) rootView, imgChannel, imgSelected,
          tvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
