/*
 * Abstract data-binding holder for the item_channel_linear layout. It exposes a channel icon, a
 * selected-state icon and a channel TextView, each assigned once in the constructor. Inflation
 * routes to ViewDataBinding.inflateInternal with R.layout.item_channel_linear, and binding an
 * existing view routes to ViewDataBinding.bind, which returns the concrete subclass. Overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemChannelLinearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvChannel;

  protected ItemChannelLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgChannel, ImageView imgSelected, TextView tvChannel) {
    // The base class sizes its table of observed slots from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChannel = imgChannel;
    this.imgSelected = imgSelected;
    this.tvChannel = tvChannel;
  }

  @NonNull
  public static ItemChannelLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate; a null root means no parent layout
    // params.
    return ViewDataBinding.<ItemChannelLinearBinding>inflateInternal(inflater, R.layout.item_channel_linear, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChannelLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<ItemChannelLinearBinding>inflateInternal(inflater, R.layout.item_channel_linear, null, false, component);
  }

  public static ItemChannelLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against R.layout.item_channel_linear and casts it to this
    // type.
    return (ItemChannelLinearBinding)bind(component, view, R.layout.item_channel_linear);
  }
}
