/*
 * Wraps the day-to-day header layout's root and three named child views in one object, so callers
 * use fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind resolves each child by id and fails at the first one that is absent. bind can also
 * be called directly on a tree that was inflated elsewhere.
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

public final class LayoutDayToDayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTopBackground;

  @NonNull
  public final ConstraintLayout llPhoto;

  @NonNull
  public final TextView tipsHi;

  @NonNull
  public final TextView tvNoteCount;

  private LayoutDayToDayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTopBackground, @NonNull ConstraintLayout llPhoto,
      @NonNull TextView tipsHi, @NonNull TextView tvNoteCount) {
    this.rootView = rootView;
    this.imgTopBackground = imgTopBackground;
    this.llPhoto = llPhoto;
    this.tipsHi = tipsHi;
    this.tvNoteCount = tvNoteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayToDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayToDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout parameters. Attaching
    // is done by the addView below, which fails with a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.layout_day_to_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayToDayHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception, so
    // only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.img_top_background;
      ImageView imgTopBackground = rootView.findViewById(id);
      if (imgTopBackground == null) {
        break missingId;
      }

      // The photo container is the root itself, so it needs no lookup and leaves id unchanged. A
      // root that is not a ConstraintLayout fails this cast with ClassCastException before the
      // text views are looked up.
      ConstraintLayout llPhoto = (ConstraintLayout) rootView;

      id = R.id.tips_hi;
      TextView tipsHi = rootView.findViewById(id);
      if (tipsHi == null) {
        break missingId;
      }

      id = R.id.tv_note_count;
      TextView tvNoteCount = rootView.findViewById(id);
      if (tvNoteCount == null) {
        break missingId;
      }

      return new LayoutDayToDayHeaderBinding((ConstraintLayout) rootView, imgTopBackground,
          llPhoto, tipsHi, tvNoteCount);
    }
    // getResourceName turns the numeric id recorded by the failed lookup into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
