/*
 * Binds the item_device layout to typed fields: a ConstraintLayout root, the imgPhone ImageView
 * and the tvDeviceName, tvDeviceAddress and tvDeviceDetails TextViews. The inflate overloads
 * create the view tree and pass it to bind, which finds the four children by id and builds the
 * holder only if all exist. The first absent child raises a NullPointerException whose message
 * carries its resource name.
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

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceDetails;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPhone,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceDetails,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.imgPhone = imgPhone;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceDetails = tvDeviceDetails;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a given parent supplies only layout params. The addView
    // below does the attach itself.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so if both img_phone and tv_deviceName are absent, the
      // error names img_phone.
      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.tv_deviceAddress;
      TextView tvDeviceAddress = rootView.findViewById(id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_deviceDetails;
      TextView tvDeviceDetails = rootView.findViewById(id);
      if (tvDeviceDetails == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type makes this cast throw a
      // ClassCastException instead of the missing-view error.
      return new ItemDeviceBinding((ConstraintLayout) rootView, imgPhone, tvDeviceAddress,
          tvDeviceDetails, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
