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
 * Typed references to the views of layout activity_authentication_black. The field names overlap
 * ActivityAuthenticationBinding, but the types are unrelated, so one cannot stand in for the
 * other.
 */
public abstract class ActivityAuthenticationBlackBinding extends ViewDataBinding {
  @NonNull
  public final SplitEditText etNumber;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPrevious;

  /**
   * _localFieldCount is the number of observed fields; this constructor only stores the views it
   * is given.
   */
  protected ActivityAuthenticationBlackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SplitEditText etNumber, EditText etQuestion, ImageView imgLogo,
      LinearLayout llNumber, LinearLayout llQuestion, TextView tvConfirm, TextView tvForget,
      TextView tvPrevious) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNumber = etNumber;
    this.etQuestion = etQuestion;
    this.imgLogo = imgLogo;
    this.llNumber = llNumber;
    this.llQuestion = llQuestion;
    this.tvConfirm = tvConfirm;
    this.tvForget = tvForget;
    this.tvPrevious = tvPrevious;
  }

  @NonNull
  public static ActivityAuthenticationBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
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
  public static ActivityAuthenticationBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_authentication_black. With attachToRoot false, root only supplies layout
    // params.
    return (ActivityAuthenticationBlackBinding)ViewDataBinding.<ActivityAuthenticationBlackBinding>inflateInternal(inflater, R.layout.activity_authentication_black, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is left detached.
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
  public static ActivityAuthenticationBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied until the view is added somewhere.
    return (ActivityAuthenticationBlackBinding)ViewDataBinding.<ActivityAuthenticationBlackBinding>inflateInternal(inflater, R.layout.activity_authentication_black, null, false, component);
  }

  public static ActivityAuthenticationBlackBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_authentication_black.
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
  public static ActivityAuthenticationBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of activity_authentication_black, or the lookup for that layout id
    // fails.
    return (ActivityAuthenticationBlackBinding)bind(component, view, R.layout.activity_authentication_black);
  }
}
