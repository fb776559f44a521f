/*
 * Holds direct references to the privacy layout's three views (a back image, a text label and a
 * WebView) under a ConstraintLayout root. Both inflate overloads create the layout and pass its
 * root to bind, which looks up each view by id and throws before any object is built if one is
 * absent.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final TextView tipsPrivacy;

  @NonNull
  public final WebView webPrivacy;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgReturn,
      @NonNull TextView tipsPrivacy, @NonNull WebView webPrivacy) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.tipsPrivacy = tipsPrivacy;
    this.webPrivacy = webPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is created detached and its layout params are not set
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the
    // parent; this way bind always gets the layout's own top view, and a true attachToParent adds
    // that view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.tips_privacy;
      TextView tipsPrivacy = rootView.findViewById(id);
      if (tipsPrivacy == null) {
        break missingId;
      }

      id = R.id.web_privacy;
      WebView webPrivacy = rootView.findViewById(id);
      if (webPrivacy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, imgReturn, tipsPrivacy,
          webPrivacy);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
