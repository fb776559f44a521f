/*
 * Binds the activity_setting_pay_channel layout: a LinearLayout root with a return image and a
 * RecyclerView. inflate builds the tree and passes its root to bind, which looks up both views by
 * id and throws with the id's resource name when one is absent.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivitySettingPayChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  /**
   * Only a reference: no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvChannel;

  private ActivitySettingPayChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgReturn, @NonNull RecyclerView rvChannel) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.rvChannel = rvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPayChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = (ImageView) rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = (RecyclerView) rootView.findViewById(id);
      if (rvChannel == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast of the root to LinearLayout
      // throws ClassCastException for a root of another type.
      return new ActivitySettingPayChannelBinding((LinearLayout) rootView, imgReturn, rvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
