/*
 * Gives typed access to the views of the dialog_biometric_prompt layout, whose FrameLayout root
 * holds a fingerprint image and title, state and cancel texts. Both inflate overloads build the
 * layout and pass its root to bind, which finds each child by ID and constructs the binding.
 * getRoot returns that FrameLayout for use as the dialog content.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class DialogBiometricPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgFingerprint;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogBiometricPromptBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgFingerprint, @NonNull TextView tvCancel, @NonNull TextView tvState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFingerprint = imgFingerprint;
    this.tvCancel = tvCancel;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_biometric_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricPromptBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one ends in an exception naming its ID.
    int id;
    // Checks run in field order and stop at the first null, so one call reports at most one
    // missing ID even if several are absent.
    missingId: {
      id = R.id.img_fingerprint;
      ImageView imgFingerprint = rootView.findViewById(id);
      if (imgFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new DialogBiometricPromptBinding((FrameLayout) rootView, imgFingerprint, tvCancel,
          tvState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
