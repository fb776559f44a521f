/*
 * Abstract data-binding holder for the item_calculator_input layout. It exposes two TextViews and
 * an underline View, all assigned once in the constructor. Inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.item_calculator_input, and bind overloads end in
 * ViewDataBinding.bind, so the concrete subclass comes from the data-binding library. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() as the component.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.R;

public abstract class ItemCalculatorInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCalcRecord;

  @NonNull
  public final TextView tvCalcResult;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewUnderLine;

  protected ItemCalculatorInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCalcRecord, TextView tvCalcResult, View viewUnderLine) {
    // _localFieldCount sizes the base class's observed-slot table for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCalcRecord = tvCalcRecord;
    this.tvCalcResult = tvCalcResult;
    this.viewUnderLine = viewUnderLine;
  }

  @NonNull
  public static ItemCalculatorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate; with a null root, no parent layout
    // params are applied.
    return ViewDataBinding.<ItemCalculatorInputBinding>inflateInternal(inflater, R.layout.item_calculator_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalculatorInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalculatorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any view tree.
    return ViewDataBinding.<ItemCalculatorInputBinding>inflateInternal(inflater, R.layout.item_calculator_input, null, false, component);
  }

  public static ItemCalculatorInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against R.layout.item_calculator_input and casts it to this
    // type.
    return (ItemCalculatorInputBinding)bind(component, view, R.layout.item_calculator_input);
  }
}
