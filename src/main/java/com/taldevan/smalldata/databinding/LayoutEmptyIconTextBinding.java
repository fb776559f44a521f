/*
 * Binds the empty-state layout that shows an icon and a tip text, exposing the root container, the
 * image view and the text view as fields. inflate builds the tree and passes it to bind. bind
 * checks for each child by id and throws, naming the first id it cannot find. The container field
 * and the root are the same LinearLayout.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class LayoutEmptyIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvTips;

  private LayoutEmptyIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llEmpty, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.llEmpty = llEmpty;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to the addView below, so a
    // true attachToParent with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_empty_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyIconTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the exception below, skipping the constructor
    // call.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // The empty container is the root itself, so no lookup is needed and id still holds the
      // icon's id. A root that is not a LinearLayout fails here with ClassCastException before the
      // tip text is checked.
      LinearLayout llEmpty = (LinearLayout) rootView;

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutEmptyIconTextBinding((LinearLayout) rootView, imgIcon, llEmpty, tvTips);
    }
    // Converts the id of the lookup that returned null into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
