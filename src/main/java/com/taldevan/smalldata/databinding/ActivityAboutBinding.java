package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

/**
 * Typed references to the views of layout activity_about. The Impl subclass supplies each one from
 * its id.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ScrollView scrollAbout;

  @NonNull
  public final TextView tipsAbout;

  @NonNull
  public final TextView tipsBuildTime;

  @NonNull
  public final TextView tipsCopyRight;

  @NonNull
  public final TextView tipsName;

  @NonNull
  public final TextView tipsVersion;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserData;

  @NonNull
  public final TextView tvUserDataShare;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 0 because this layout
   * declares no variables.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLogo, ImageView imgReturn, ScrollView scrollAbout, TextView tipsAbout,
      TextView tipsBuildTime, TextView tipsCopyRight, TextView tipsName, TextView tipsVersion,
      TextView tvBeian, TextView tvPrivacy, TextView tvUserData, TextView tvUserDataShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.imgReturn = imgReturn;
    this.scrollAbout = scrollAbout;
    this.tipsAbout = tipsAbout;
    this.tipsBuildTime = tipsBuildTime;
    this.tipsCopyRight = tipsCopyRight;
    this.tipsName = tipsName;
    this.tipsVersion = tipsVersion;
    this.tvBeian = tvBeian;
    this.tvPrivacy = tvPrivacy;
    this.tvUserData = tvUserData;
    this.tvUserDataShare = tvUserDataShare;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is done purely to prevent IDEs from
   * importing incorrect DataBindingComponent class during auto import. When you pass in
   * a valid DataBindingComponent instance from Java, this method will cast the
   * input object to the correct type (at runtime only).
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_about. With attachToRoot false, root only supplies layout params and the
    // view is not added to it.
    return (ActivityAboutBinding)ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is done purely to prevent IDEs from
   * importing incorrect DataBindingComponent class during auto import. When you pass in
   * a valid DataBindingComponent instance from Java, this method will cast the
   * input object to the correct type (at runtime only).
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated view gets no parent layout params until it is added to a
    // container.
    return (ActivityAboutBinding)ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. This is done purely to prevent IDEs from
   * importing incorrect DataBindingComponent class during auto import. When you pass in
   * a valid DataBindingComponent instance from Java, this method will cast the
   * input object to the correct type (at runtime only).
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_about layout, or the binding lookup for that
    // layout id fails.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
