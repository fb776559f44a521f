/*
 * Declares the typed data-binding handle for the alarm settings layout, exposing its return icon,
 * alert list and error text as fields. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the same layout resource. The overloads without a component
 * fill in DataBindingUtil's default component. bind does the same for an existing view and casts
 * whatever ViewDataBinding's bind produces for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taldevan.smalldata.R;

public abstract class ActivitySettingAlarmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final RecyclerView rvAlert;

  @NonNull
  public final TextView tvError;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the binding
   * may track; subclasses set it.
   */
  protected ActivitySettingAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgReturn, RecyclerView rvAlert, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgReturn = imgReturn;
    this.rvAlert = rvAlert;
    this.tvError = tvError;
  }

  @NonNull
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers without a custom component use the
    // same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object and is expected to be a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this specific layout resource; root and attachToRoot keep their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<ActivitySettingAlarmBinding>inflateInternal(inflater, R.layout.activity_setting_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object and is expected to be a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingAlarmBinding>inflateInternal(inflater, R.layout.activity_setting_alarm, null, false, component);
  }

  public static ActivitySettingAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object and is expected to be a DataBindingComponent.
   */
  @Deprecated
  public static ActivitySettingAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against this layout's resource ID; the cast expects the result to be an
    // ActivitySettingAlarmBinding.
    return (ActivitySettingAlarmBinding)bind(component, view, R.layout.activity_setting_alarm);
  }
}
