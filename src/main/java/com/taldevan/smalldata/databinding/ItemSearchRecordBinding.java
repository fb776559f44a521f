/*
 * Binds the item_search_record layout to typed fields: a ConstraintLayout root, the imgDelete and
 * imgSearch ImageViews and the tvSearchRecord TextView. Inflation passes the new tree to bind,
 * which finds the three ids in a fixed order and returns a holder only if every one is present.
 * The first absent id ends in a NullPointerException carrying its resource name.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ItemSearchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final TextView tvSearchRecord;

  private ItemSearchRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgSearch,
      @NonNull TextView tvSearchRecord) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgSearch = imgSearch;
    this.tvSearchRecord = tvSearchRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so a given parent supplies layout params only. When attachToParent is true,
    // the addView below attaches the view, and parent must not be null.
    View root = inflater.inflate(R.layout.item_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // img_delete is checked first, so if both img_delete and tv_search_record are absent, the
      // message names img_delete.
      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_record;
      TextView tvSearchRecord = rootView.findViewById(id);
      if (tvSearchRecord == null) {
        break missingId;
      }

      return new ItemSearchRecordBinding((ConstraintLayout) rootView, imgDelete, imgSearch,
          tvSearchRecord);
    }
    // getResourceName expands the id to package:type/entry form, such as
    // com.taldevan.smalldata:id/img_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
