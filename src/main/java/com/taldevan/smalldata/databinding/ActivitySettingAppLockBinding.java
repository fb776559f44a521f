/*
 * Declares the typed data-binding handle for the app-lock settings layout, whose fields cover a
 * split code entry, a question input, a constraint Group, a question container and several text
 * views. The inflate overloads all reach ViewDataBinding.inflateInternal for the same layout
 * resource; the ones without a component substitute DataBindingUtil's default. bind wraps an
 * existing view and casts the result for that layout. Subclasses supply the views through the
 * protected constructor.
 */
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.base.widget.SplitEditText;
import com.taldevan.smalldata.R;

public abstract class ActivitySettingAppLockBinding extends ViewDataBinding {
  /**
   * Declared as SplitEditText, the widget type imported from com.taldevan.base.widget.
   */
  @NonNull
  public final SplitEditText etNumber;

  @NonNull
  public final EditText etQuestionAddress;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references
   * together.
   */
  @NonNull
  public final Group groupPassword;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView tipsAppLock;

  @NonNull
  public final TextView tipsLock;

  @NonNull
  public final TextView tipsNotice;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  /**
   * The view arguments arrive in the order declared here, not in any layout order; a subclass must
   * match this order exactly or views land in the wrong fields.
   */
  protected ActivitySettingAppLockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SplitEditText etNumber, EditText etQuestionAddress, Group groupPassword,
      ImageView imgReturn, LinearLayout llQuestion, TextView tipsAppLock, TextView tipsLock,
      TextView tipsNotice, TextView tvClear, TextView tvNext, TextView tvPrevious) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNumber = etNumber;
    this.etQuestionAddress = etQuestionAddress;
    this.groupPassword = groupPassword;
    this.imgReturn = imgReturn;
    this.llQuestion = llQuestion;
    this.tipsAppLock = tipsAppLock;
    this.tipsLock = tipsLock;
    this.tipsNotice = tipsNotice;
    this.tvClear = tvClear;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
  }

  @NonNull
  public static ActivitySettingAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object and is expected to be a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation with a parent ends here, tied to the app-lock layout resource.
    return ViewDataBinding.<ActivitySettingAppLockBinding>inflateInternal(inflater, R.layout.activity_setting_app_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the result is not attached anywhere until the caller does so.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object and is expected to be a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the root is neither given container params nor attached.
    return ViewDataBinding.<ActivitySettingAppLockBinding>inflateInternal(inflater, R.layout.activity_setting_app_lock, null, false, component);
  }

  public static ActivitySettingAppLockBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object and is expected to be a DataBindingComponent.
   */
  @Deprecated
  public static ActivitySettingAppLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view against the app-lock layout ID; the cast expects an
    // ActivitySettingAppLockBinding back.
    return (ActivitySettingAppLockBinding)bind(component, view, R.layout.activity_setting_app_lock);
  }
}
