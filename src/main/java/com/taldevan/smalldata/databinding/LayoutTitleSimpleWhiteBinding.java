/*
 * Binding class for the white variant of the simple title layout, exposing the same image view and
 * title text view fields as the plain variant. It differs in the layout resource id it passes on.
 * All inflate and bind overloads route to ViewDataBinding with R.layout.layout_title_simple_white.
 * The component-free overloads supply DataBindingUtil's default component, and the deprecated
 * overloads accept a caller-chosen one.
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

public abstract class LayoutTitleSimpleWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The first three arguments go straight to ViewDataBinding. The two views are stored as passed,
   * without a lookup or null check.
   */
  protected LayoutTitleSimpleWhiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgReturn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgReturn = imgReturn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutTitleSimpleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and otherwise passes the caller's root and attach flag
    // through to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSimpleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the white title layout by id through inflateInternal. Whether the view is attached
    // to root is decided by attachToRoot.
    return ViewDataBinding.<LayoutTitleSimpleWhiteBinding>inflateInternal(inflater, R.layout.layout_title_simple_white, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleSimpleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSimpleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached and without parent
    // layout parameters.
    return ViewDataBinding.<LayoutTitleSimpleWhiteBinding>inflateInternal(inflater, R.layout.layout_title_simple_white, null, false, component);
  }

  @NonNull
  public static LayoutTitleSimpleWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleSimpleWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id, then casts the returned binding
    // to this class.
    return (LayoutTitleSimpleWhiteBinding)bind(component, view, R.layout.layout_title_simple_white);
  }
}
