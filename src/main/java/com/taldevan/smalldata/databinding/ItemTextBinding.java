/*
 * Abstract binding whose one bindable value is the row's classification; subclasses supply the
 * setter, while the getter only reads the protected field and returns null until something is
 * stored there.
 */
package com.taldevan.smalldata.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taldevan.smalldata.greendao.SdClassification;

/**
 * Binding for R.layout.item_text, whose variable is the classification shown in the row.
 */
public abstract class ItemTextBinding extends ViewDataBinding {
  @Bindable
  protected SdClassification mClassification;

  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClassification(@Nullable SdClassification classification);

  @Nullable
  public SdClassification getClassification() {
    return mClassification;
  }
}
