/*
 * Abstract data-binding holder for the activity_common_edit layout, with final references to five
 * of its views. Its static inflate and bind factories hand the layout resource id to
 * ViewDataBinding, which returns the concrete subclass for that layout. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public abstract class ActivityCommonEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewUnderLine;

  /**
   * A subclass supplies the views it has already found; _localFieldCount sizes the superclass's
   * tracking of observed fields.
   */
  protected ActivityCommonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText, ImageView imgReturn, TextView tipsTitle, TextView tvConfirm,
      View viewUnderLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.imgReturn = imgReturn;
    this.tipsTitle = tipsTitle;
    this.tvConfirm = tvConfirm;
    this.viewUnderLine = viewUnderLine;
  }

  @NonNull
  public static ActivityCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true, and returns the
    // matching binding.
    return ViewDataBinding.<ActivityCommonEditBinding>inflateInternal(inflater, R.layout.activity_common_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityCommonEditBinding>inflateInternal(inflater, R.layout.activity_common_edit, null, false, component);
  }

  public static ActivityCommonEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view under this layout's resource id and casts the result to this
    // type.
    return (ActivityCommonEditBinding)bind(component, view, R.layout.activity_common_edit);
  }
}
