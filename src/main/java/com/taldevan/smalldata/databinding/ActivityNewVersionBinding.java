/*
 * Binds the activity_new_version layout, whose root is a ConstraintLayout with two required
 * children: an ImageView and a TextView. inflate builds the tree and bind finds both by ID,
 * throwing if either is absent, so a returned instance never holds a null view.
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

public final class ActivityNewVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final TextView tipsAbout;

  private ActivityNewVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgReturn, @NonNull TextView tipsAbout) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.tipsAbout = tipsAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView.
   */
  @NonNull
  public static ActivityNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVersionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is then reported.
    int id;
    // img_return is checked first, so if both views are missing the message names img_return.
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.tips_about;
      TextView tipsAbout = rootView.findViewById(id);
      if (tipsAbout == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout.
      return new ActivityNewVersionBinding((ConstraintLayout) rootView, imgReturn, tipsAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
