/*
 * Plain view binding for item_channel. It holds the root ConstraintLayout and the cb_channel
 * CheckBox, with no observers and no rebinding. inflate always inflates detached and adds the view
 * afterwards when asked. bind then finds the checkbox and throws at once if it is missing.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChannel;

  private ItemChannelBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChannel) {
    this.rootView = rootView;
    this.cbChannel = cbChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the returned View as the inflated root rather than
    // the parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    CheckBox cbChannel = rootView.findViewById(R.id.cb_channel);
    if (cbChannel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cb_channel);
      // The message carries the full resource name of cb_channel, taken from the view's Resources.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new ItemChannelBinding((ConstraintLayout) rootView, cbChannel);
  }
}
