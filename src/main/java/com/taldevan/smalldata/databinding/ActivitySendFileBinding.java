/*
 * Binds the send-file screen's layout, giving typed access to sixteen required child views under a
 * ConstraintLayout root. The inflate overloads create the view tree from the layout resource and
 * forward the root to bind, the sole creator of instances. bind looks up each expected ID in order
 * and stops at the first one absent from the tree, reporting it by resource name. Otherwise it
 * hands every found view to the private constructor, and getRoot later returns the root it was
 * given.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivitySendFileBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseFile;

  @NonNull
  public final ConstraintLayout clMyDevices;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final RecyclerView rvDeviceList;

  /**
   * Typed as RelativeLayout, unlike rvDeviceList; bind looks it up with that type.
   */
  @NonNull
  public final RelativeLayout rvTitle;

  @NonNull
  public final TextView tipsDevices;

  @NonNull
  public final TextView tipsMyDevices;

  @NonNull
  public final TextView tipsSendFile;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMyDeviceAddress;

  @NonNull
  public final TextView tvMyDeviceName;

  @NonNull
  public final TextView tvMyDeviceStatus;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvWifi;

  private ActivitySendFileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChooseFile,
      @NonNull ConstraintLayout clMyDevices, @NonNull ImageView imgPhone,
      @NonNull ImageView imgReturn, @NonNull LinearLayout llBottomButton,
      @NonNull RecyclerView rvDeviceList, @NonNull RelativeLayout rvTitle,
      @NonNull TextView tipsDevices, @NonNull TextView tipsMyDevices,
      @NonNull TextView tipsSendFile, @NonNull TextView tvHelp,
      @NonNull TextView tvMyDeviceAddress, @NonNull TextView tvMyDeviceName,
      @NonNull TextView tvMyDeviceStatus, @NonNull TextView tvSearch, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.btnChooseFile = btnChooseFile;
    this.clMyDevices = clMyDevices;
    this.imgPhone = imgPhone;
    this.imgReturn = imgReturn;
    this.llBottomButton = llBottomButton;
    this.rvDeviceList = rvDeviceList;
    this.rvTitle = rvTitle;
    this.tipsDevices = tipsDevices;
    this.tipsMyDevices = tipsMyDevices;
    this.tipsSendFile = tipsSendFile;
    this.tvHelp = tvHelp;
    this.tvMyDeviceAddress = tvMyDeviceAddress;
    this.tvMyDeviceName = tvMyDeviceName;
    this.tvMyDeviceStatus = tvMyDeviceStatus;
    this.tvSearch = tvSearch;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller is responsible for placing getRoot() into a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach stays false so the returned view is the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_send_file, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same bind path validates the tree and builds the
    // binding.
    return bind(root);
  }

  @NonNull
  public static ActivitySendFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's ID; e.g. if btn_chooseFile through rv_deviceList are present but rv_title is
    // missing, id is R.id.rv_title after the break.
    missingId: {
      id = R.id.btn_chooseFile;
      Button btnChooseFile = rootView.findViewById(id);
      if (btnChooseFile == null) {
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

      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = rootView.findViewById(id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.rv_deviceList;
      RecyclerView rvDeviceList = rootView.findViewById(id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RelativeLayout rvTitle = rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tips_devices;
      TextView tipsDevices = rootView.findViewById(id);
      if (tipsDevices == null) {
        break missingId;
      }

      id = R.id.tips_my_devices;
      TextView tipsMyDevices = rootView.findViewById(id);
      if (tipsMyDevices == null) {
        break missingId;
      }

      id = R.id.tips_send_file;
      TextView tipsSendFile = rootView.findViewById(id);
      if (tipsSendFile == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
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

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeeded; the root cast fails with ClassCastException
      // if the root is not a ConstraintLayout, as no check above tests the root's type.
      return new ActivitySendFileBinding((ConstraintLayout) rootView, btnChooseFile, clMyDevices,
          imgPhone, imgReturn, llBottomButton, rvDeviceList, rvTitle, tipsDevices, tipsMyDevices,
          tipsSendFile, tvHelp, tvMyDeviceAddress, tvMyDeviceName, tvMyDeviceStatus, tvSearch,
          tvWifi);
    }
    // Converts the failing integer ID into its readable package:type/entry resource name for the
    // message; an ID unknown to the resources makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout missing a required view; callers get an exception, never a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
