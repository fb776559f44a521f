/*
 * Holds references to the seventeen views of the receive-file layout under a ConstraintLayout
 * root. Inflation always goes through bind, which checks each id in a fixed sequence and either
 * builds the object with every view or throws naming the first id it could not find. Views are
 * looked up only once, so callers use the public fields directly after construction.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivityReceiveFileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance on each call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnRemoveGroup;

  /**
   * A nested ConstraintLayout found by id; it is separate from rootView.
   */
  @NonNull
  public final ConstraintLayout clMyDevices;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout rvTitle;

  @NonNull
  public final ScrollView scrollLog;

  @NonNull
  public final TextView tipsMyDevices;

  @NonNull
  public final TextView tipsReceiveFile;

  @NonNull
  public final TextView tipsStates;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvMyDeviceAddress;

  @NonNull
  public final TextView tvMyDeviceName;

  @NonNull
  public final TextView tvMyDeviceStatus;

  @NonNull
  public final TextView tvWifi;

  /**
   * Private, so instances come only from bind, which passes a view it actually found for each
   * argument.
   */
  private ActivityReceiveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateGroup, @NonNull Button btnRemoveGroup,
      @NonNull ConstraintLayout clMyDevices, @NonNull ImageView imgPhone,
      @NonNull ImageView imgReturn, @NonNull LinearLayout llButtons,
      @NonNull RelativeLayout rvTitle, @NonNull ScrollView scrollLog,
      @NonNull TextView tipsMyDevices, @NonNull TextView tipsReceiveFile,
      @NonNull TextView tipsStates, @NonNull TextView tvHelp, @NonNull TextView tvLog,
      @NonNull TextView tvMyDeviceAddress, @NonNull TextView tvMyDeviceName,
      @NonNull TextView tvMyDeviceStatus, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.btnRemoveGroup = btnRemoveGroup;
    this.clMyDevices = clMyDevices;
    this.imgPhone = imgPhone;
    this.imgReturn = imgReturn;
    this.llButtons = llButtons;
    this.rvTitle = rvTitle;
    this.scrollLog = scrollLog;
    this.tipsMyDevices = tipsMyDevices;
    this.tipsReceiveFile = tipsReceiveFile;
    this.tipsStates = tipsStates;
    this.tvHelp = tvHelp;
    this.tvLog = tvLog;
    this.tvMyDeviceAddress = tvMyDeviceAddress;
    this.tvMyDeviceName = tvMyDeviceName;
    this.tvMyDeviceStatus = tvMyDeviceStatus;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with true the inflater would return the parent and bind
    // would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_receive_file, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is updated before each one, so if several views are
    // absent the earliest is reported. For example, with both img_phone and tv_wifi missing, the
    // message names img_phone.
    missingId: {
      id = R.id.btn_createGroup;
      Button btnCreateGroup = rootView.findViewById(id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.btn_removeGroup;
      Button btnRemoveGroup = rootView.findViewById(id);
      if (btnRemoveGroup == null) {
        break missingId;
      }

      id = R.id.cl_my_devices;
      ConstraintLayout clMyDevices = rootView.findViewById(id);
      if (clMyDevices == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RelativeLayout rvTitle = rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.scroll_log;
      // findViewById's result is cast to the variable's type on assignment, so a view with this id
      // that is not a ScrollView fails with ClassCastException rather than breaking out of the
      // block.
      ScrollView scrollLog = rootView.findViewById(id);
      if (scrollLog == null) {
        break missingId;
      }

      id = R.id.tips_my_devices;
      TextView tipsMyDevices = rootView.findViewById(id);
      if (tipsMyDevices == null) {
        break missingId;
      }

      id = R.id.tips_receive_file;
      TextView tipsReceiveFile = rootView.findViewById(id);
      if (tipsReceiveFile == null) {
        break missingId;
      }

      id = R.id.tips_states;
      TextView tipsStates = rootView.findViewById(id);
      if (tipsStates == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = rootView.findViewById(id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_myDeviceAddress;
      TextView tvMyDeviceAddress = rootView.findViewById(id);
      if (tvMyDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_myDeviceName;
      TextView tvMyDeviceName = rootView.findViewById(id);
      if (tvMyDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_myDeviceStatus;
      TextView tvMyDeviceStatus = rootView.findViewById(id);
      if (tvMyDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type fails here even
      // after every child was found.
      return new ActivityReceiveFileBinding((ConstraintLayout) rootView, btnCreateGroup,
          btnRemoveGroup, clMyDevices, imgPhone, imgReturn, llButtons, rvTitle, scrollLog,
          tipsMyDevices, tipsReceiveFile, tipsStates, tvHelp, tvLog, tvMyDeviceAddress,
          tvMyDeviceName, tvMyDeviceStatus, tvWifi);
    }
    // getResourceName gives the package:type/entry form of the id recorded last, which is the one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
