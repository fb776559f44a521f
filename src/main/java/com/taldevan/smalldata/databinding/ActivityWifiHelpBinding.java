/*
 * Binds the activity_wifi_help layout, whose root must be a LinearLayout, to three typed fields:
 * an image, a RelativeLayout and a text view. The inflate methods build the tree and pass its root
 * to bind, which looks up img_return, rv_title and tips_change_help in that order and throws
 * NullPointerException naming the first one absent.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivityWifiHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final RelativeLayout rvTitle;

  @NonNull
  public final TextView tipsChangeHelp;

  private ActivityWifiHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgReturn,
      @NonNull RelativeLayout rvTitle, @NonNull TextView tipsChangeHelp) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.rvTitle = rvTitle;
    this.tipsChangeHelp = tipsChangeHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the LinearLayout root that bind
    // casts. The manual addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = (ImageView) rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RelativeLayout rvTitle = (RelativeLayout) rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tips_change_help;
      TextView tipsChangeHelp = (TextView) rootView.findViewById(id);
      if (tipsChangeHelp == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all three lookups, so a root of
      // another type surfaces as ClassCastException, not as a missing view.
      return new ActivityWifiHelpBinding((LinearLayout) rootView, imgReturn, rvTitle,
          tipsChangeHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
