/*
 * Gives the simple title layout a data-binding class that exposes its image view and title text
 * view as fields. The rest of the binding behaviour is left to ViewDataBinding. Every inflate and
 * bind overload ends in a ViewDataBinding call that carries this layout's resource id. The
 * overloads without a component argument pass DataBindingUtil's default component, and the
 * deprecated ones let the caller supply one.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public abstract class LayoutTitleSimpleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Passes the component, root and local field count to ViewDataBinding. Both view references are
   * stored as given, without any lookup or null check.
   */
  protected LayoutTitleSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgReturn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgReturn = imgReturn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutTitleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so root and attachToRoot
    // reach inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate. Attaching depends on the
    // caller's attachToRoot flag, not on this method.
    return ViewDataBinding.<LayoutTitleSimpleBinding>inflateInternal(inflater, R.layout.layout_title_simple, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view gets no parent layout parameters and is left detached.
    return ViewDataBinding.<LayoutTitleSimpleBinding>inflateInternal(inflater, R.layout.layout_title_simple, null, false, component);
  }

  @NonNull
  public static LayoutTitleSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind receives the layout id for this view, and its result is cast down to
    // this class.
    return (LayoutTitleSimpleBinding)bind(component, view, R.layout.layout_title_simple);
  }
}
