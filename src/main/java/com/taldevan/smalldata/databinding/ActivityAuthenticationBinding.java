package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.base.widget.SplitEditText;
import com.taldevan.smalldata.R;

/**
 * Typed references to the views of layout activity_authentication. Each field is filled by the
 * Impl subclass from the view with the matching id.
 */
public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final SplitEditText etNumber;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView tipsIdVerify;

  @NonNull
  public final TextView tipsNumber;

  @NonNull
  public final TextView tipsQuestion;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPrevious;

  /**
   * _localFieldCount counts observed fields. The Impl passes 0, since this layout has no variables
   * to watch.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SplitEditText etNumber, EditText etQuestion, ImageView imgReturn,
      LinearLayout llNumber, LinearLayout llQuestion, TextView tipsIdVerify, TextView tipsNumber,
      TextView tipsQuestion, TextView tvConfirm, TextView tvForget, TextView tvPrevious) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNumber = etNumber;
    this.etQuestion = etQuestion;
    this.imgReturn = imgReturn;
    this.llNumber = llNumber;
    this.llQuestion = llQuestion;
    this.tipsIdVerify = tipsIdVerify;
    this.tipsNumber = tipsNumber;
    this.tipsQuestion = tipsQuestion;
    this.tvConfirm = tvConfirm;
    this.tvForget = tvForget;
    this.tvPrevious = tvPrevious;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil.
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
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_authentication. If attachToRoot is false, root only provides layout params
    // and the view stays detached.
    return (ActivityAuthenticationBinding)ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the returned root to a container itself.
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
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root means no parent layout params are applied during inflation.
    return (ActivityAuthenticationBinding)ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false, component);
  }

  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_authentication.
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
  public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_authentication, or the binding lookup for that layout id
    // fails.
    return (ActivityAuthenticationBinding)bind(component, view, R.layout.activity_authentication);
  }
}
