/*
 * Plain view binding for item_class. It holds the root ConstraintLayout, the cb_classify CheckBox
 * and the tv_classify TextView, with no observers or rebinding. inflate inflates detached and
 * attaches only on request. bind looks up each required view in turn and throws, naming the first
 * id it could not find.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ItemClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbClassify;

  @NonNull
  public final TextView tvClassify;

  private ItemClassBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbClassify,
      @NonNull TextView tvClassify) {
    this.rootView = rootView;
    this.cbClassify = cbClassify;
    this.tvClassify = tvClassify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflated root, not the parent, is returned; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_class, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBinding bind(@NonNull View rootView) {
    // id of the first view that could not be found
    int id;
    // Each lookup stores its id before searching, so break leaves id on the first missing view;
    // for example, if cb_classify exists but tv_classify does not, id holds tv_classify.
    missingId: {
      id = R.id.cb_classify;
      CheckBox cbClassify = rootView.findViewById(R.id.cb_classify);
      if (cbClassify == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      TextView tvClassify = rootView.findViewById(R.id.tv_classify);
      if (tvClassify == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the root to be a ConstraintLayout.
      return new ItemClassBinding((ConstraintLayout) rootView, cbClassify, tvClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
