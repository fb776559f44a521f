/*
 * Binds the main screen layout, activity_main. inflate builds the view tree and bind resolves
 * eleven children into final fields next to the ConstraintLayout root: one FrameLayout, one
 * ImageView, five RadioButtons, their RadioGroup and three plain Views. Fields are filled only
 * through bind, which checks each lookup before the private constructor runs, so a returned
 * instance never holds a null view.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgAdd;

  /**
   * Despite the img prefix, this field and the four that follow are RadioButtons, and bind casts
   * the found views to that type. Only imgAdd is an ImageView.
   */
  @NonNull
  public final RadioButton imgDayToDay;

  @NonNull
  public final RadioButton imgGeneral;

  @NonNull
  public final RadioButton imgMine;

  @NonNull
  public final RadioButton imgNull;

  @NonNull
  public final RadioButton imgStatistics;

  @NonNull
  public final RadioGroup rgBottomTab;

  /**
   * Typed as plain View, so a view with this ID may be of any class.
   */
  @NonNull
  public final View vDividerLeft;

  @NonNull
  public final View viewMiddleHolder1;

  @NonNull
  public final View viewMiddleHolder2;

  /**
   * Arguments arrive in field order from the single call in bind, so changing the set of views
   * means editing both places together.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView imgAdd, @NonNull RadioButton imgDayToDay, @NonNull RadioButton imgGeneral,
      @NonNull RadioButton imgMine, @NonNull RadioButton imgNull,
      @NonNull RadioButton imgStatistics, @NonNull RadioGroup rgBottomTab,
      @NonNull View vDividerLeft, @NonNull View viewMiddleHolder1,
      @NonNull View viewMiddleHolder2) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imgAdd = imgAdd;
    this.imgDayToDay = imgDayToDay;
    this.imgGeneral = imgGeneral;
    this.imgMine = imgMine;
    this.imgNull = imgNull;
    this.imgStatistics = imgStatistics;
    this.rgBottomTab = rgBottomTab;
    this.vDividerLeft = vDividerLeft;
    this.viewMiddleHolder1 = viewMiddleHolder1;
    this.viewMiddleHolder2 = viewMiddleHolder2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, because with true LayoutInflater would return the parent
    // rather than the layout root, and bind needs the root. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is then reported.
    int id;
    // Lookups run in the order written; if img_add and img_mine are both missing, id is left at
    // R.id.img_add and only that one is reported.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_day_to_day;
      RadioButton imgDayToDay = rootView.findViewById(id);
      if (imgDayToDay == null) {
        break missingId;
      }

      id = R.id.img_general;
      RadioButton imgGeneral = rootView.findViewById(id);
      if (imgGeneral == null) {
        break missingId;
      }

      id = R.id.img_mine;
      RadioButton imgMine = rootView.findViewById(id);
      if (imgMine == null) {
        break missingId;
      }

      id = R.id.img_null;
      RadioButton imgNull = rootView.findViewById(id);
      if (imgNull == null) {
        break missingId;
      }

      id = R.id.img_statistics;
      RadioButton imgStatistics = rootView.findViewById(id);
      if (imgStatistics == null) {
        break missingId;
      }

      id = R.id.rg_bottom_tab;
      RadioGroup rgBottomTab = rootView.findViewById(id);
      if (rgBottomTab == null) {
        break missingId;
      }

      id = R.id.v_divider_left;
      View vDividerLeft = rootView.findViewById(id);
      if (vDividerLeft == null) {
        break missingId;
      }

      id = R.id.view_middle_holder_1;
      View viewMiddleHolder1 = rootView.findViewById(id);
      if (viewMiddleHolder1 == null) {
        break missingId;
      }

      id = R.id.view_middle_holder_2;
      View viewMiddleHolder2 = rootView.findViewById(id);
      if (viewMiddleHolder2 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, flContainer, imgAdd, imgDayToDay,
          imgGeneral, imgMine, imgNull, imgStatistics, rgBottomTab, vDividerLeft, viewMiddleHolder1,
          viewMiddleHolder2);
    }
    // getResourceName turns the failing int ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
