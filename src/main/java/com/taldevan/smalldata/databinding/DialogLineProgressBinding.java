/*
 * Looks up the views of the dialog_line_progress layout once and keeps them in final public
 * fields, so callers can reach the title, message, percent, progress bars, total, waiting text and
 * tips row without searching the tree again. A binding comes from inflate, which builds the layout
 * and hands its root to bind, or from bind on a tree that already exists. bind resolves every
 * required id before the private constructor runs, so a returned binding holds no null field.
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

/**
 * The constructor is private, so instances come only from the static factories, and every field is
 * final and fixed for the binding's lifetime.
 */
public final class DialogLineProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProgressBackgroundBar;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvProgressTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind passes the one root view
   * for both arguments.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private DialogLineProgressBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTips,
      @NonNull TextView tvMessage, @NonNull TextView tvPercent,
      @NonNull TextView tvProgressBackgroundBar, @NonNull TextView tvProgressBar,
      @NonNull TextView tvProgressTotal, @NonNull TextView tvTitle, @NonNull TextView tvWaiting,
      @NonNull ConstraintLayout viewRoot) {
    // Only stores references and checks nothing; bind has already proved each argument non-null.
    this.rootView = rootView;
    this.llTips = llTips;
    this.tvMessage = tvMessage;
    this.tvPercent = tvPercent;
    this.tvProgressBackgroundBar = tvProgressBackgroundBar;
    this.tvProgressBar = tvProgressBar;
    this.tvProgressTotal = tvProgressTotal;
    this.tvTitle = tvTitle;
    this.tvWaiting = tvWaiting;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLineProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLineProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call: the parent only supplies layout params, and
    // attaching happens below, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_line_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLineProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Views are checked in this order, so when several are missing only the first is reported;
    // lacking both tv_percent and tv_title reports tv_percent.
    missingId: {
      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_progress_background_bar;
      TextView tvProgressBackgroundBar = rootView.findViewById(id);
      if (tvProgressBackgroundBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar;
      TextView tvProgressBar = rootView.findViewById(id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_total;
      TextView tvProgressTotal = rootView.findViewById(id);
      if (tvProgressTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = rootView.findViewById(id);
      if (tvWaiting == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even after every child lookup succeeded.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogLineProgressBinding((ConstraintLayout) rootView, llTips, tvMessage,
          tvPercent, tvProgressBackgroundBar, tvProgressBar, tvProgressTotal, tvTitle, tvWaiting,
          viewRoot);
    }
    // id still holds the lookup that failed, so a missing tv_waiting gives a message ending in its
    // full resource name, of the form package:id/tv_waiting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
