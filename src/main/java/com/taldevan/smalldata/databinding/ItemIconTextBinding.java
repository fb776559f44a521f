/*
 * Declares an abstract data-binding holder for the item_icon_text layout, with imgIcon and tvText
 * fields. Its static inflate and bind methods look up no views themselves. Each hands the layout
 * id and a binding component to ViewDataBinding. The overloads without a component pass
 * DataBindingUtil's default one. The two fields are final and are set once in the protected
 * constructor, after the base class is initialised.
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

public abstract class ItemIconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvText;

  protected ItemIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIconTextBinding>inflateInternal(inflater, R.layout.item_icon_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIconTextBinding>inflateInternal(inflater, R.layout.item_icon_text, null, false, component);
  }

  public static ItemIconTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIconTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast. The layout id passed with
    // the view tells it which binding type to build.
    return (ItemIconTextBinding)bind(component, view, R.layout.item_icon_text);
  }
}
