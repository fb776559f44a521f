/*
 * Plain view binding for item_class_type. It holds the root ConstraintLayout, the cb_classify_type
 * CheckBox and the tv_classify_type TextView, without observers or rebinding. inflate always
 * inflates detached and adds the root to the parent only when asked. bind then checks the two
 * views in order and throws, naming the first one that is absent.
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

public final class ItemClassTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbClassifyType;

  @NonNull
  public final TextView tvClassifyType;

  private ItemClassTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbClassifyType, @NonNull TextView tvClassifyType) {
    this.rootView = rootView;
    this.cbClassifyType = cbClassifyType;
    this.tvClassifyType = tvClassifyType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns the inflated root; a non-null parent still provides
    // its layout params.
    View root = inflater.inflate(R.layout.item_class_type, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassTypeBinding bind(@NonNull View rootView) {
    // id of the first view that could not be found
    int id;
    // The id is set before each lookup, so breaking out reports the first missing view; for
    // example, if cb_classify_type is absent, tv_classify_type is never searched.
    missingId: {
      id = R.id.cb_classify_type;
      CheckBox cbClassifyType = rootView.findViewById(R.id.cb_classify_type);
      if (cbClassifyType == null) {
        break missingId;
      }

      id = R.id.tv_classify_type;
      TextView tvClassifyType = rootView.findViewById(R.id.tv_classify_type);
      if (tvClassifyType == null) {
        break missingId;
      }

      // Reached only when both views are found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ItemClassTypeBinding((ConstraintLayout) rootView, cbClassifyType, tvClassifyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view through its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
