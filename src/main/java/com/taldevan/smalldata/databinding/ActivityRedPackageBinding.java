/*
 * Wraps the red-package layout's three views, a button, an image and a title text, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each view by id and
 * throws with the resource name of the first missing one instead of returning a partial object.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivityRedPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAlipay;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final TextView tipsTitle;

  private ActivityRedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAlipay, @NonNull ImageView imgQr, @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.imgQr = imgQr;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own top view; a true attachToParent
    // adds it to a non-null parent afterwards.
    View root = inflater.inflate(R.layout.activity_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_alipay;
      Button btnAlipay = rootView.findViewById(id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = rootView.findViewById(id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast fails if the layout's top view
      // is not a ConstraintLayout.
      return new ActivityRedPackageBinding((ConstraintLayout) rootView, btnAlipay, imgQr,
          tipsTitle);
    }
    // id still holds the lookup that failed, so a missing img_qr is reported even when tips_title
    // is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
