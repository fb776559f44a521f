package com.taldevan.smalldata.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_account_alarm; the screen reaches its views by id, so it holds none.
 */
public abstract class ActivityAccountAlarmBinding extends ViewDataBinding {
  protected ActivityAccountAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
