/*
 * Binds the dialog_privacy layout: a divider, a button row with cancel and confirm text views, and
 * message, privacy and tips text views under a ConstraintLayout root. inflate builds the layout
 * and hands its root to bind; bind may also be given an existing tree. bind resolves all seven
 * children in a fixed order and throws on the first absent one, so a returned binding never holds
 * a null view. viewRoot and getRoot() return the same root object.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTips;

  /**
   * The same object as rootView, exposed publicly, whereas rootView itself is only reachable
   * through getRoot().
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull LinearLayout llButtons,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTips, @NonNull ConstraintLayout viewRoot) {
    // Assigns fields only; no lookup or check happens here.
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.llButtons = llButtons;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvPrivacy = tvPrivacy;
    this.tvTips = tvTips;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller owns adding the root to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the dialog root itself, which bind needs
    // to search from.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true requires a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Checks run from divider_horizontal through tv_tips; the first null result stops the chain,
    // so a missing tv_cancel is reported even if tv_tips is also absent.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a differently typed root throws ClassCastException
      // after all lookups passed.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogPrivacyBinding((ConstraintLayout) rootView, dividerHorizontal, llButtons,
          tvCancel, tvConfirm, tvMessage, tvPrivacy, tvTips, viewRoot);
    }
    // Converts the failing id to its resource name so the NullPointerException message names the
    // view, e.g. one ending in id/tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
