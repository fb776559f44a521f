/*
 * Wraps the root LinearLayout of the empty template layout, which has no child views bound by id.
 * inflate creates the tree and hands it to bind. bind checks the root for null and casts it, so
 * the binding is just a typed handle to that root.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class LayoutEmptyTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyTemplateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout parameters without adding the
    // view. The addView below attaches it only on request, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_empty_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyTemplateBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails with ClassCastException.
    return new LayoutEmptyTemplateBinding((LinearLayout) rootView);
  }
}
