/*
 * Binds the activity_setting_main_page layout. inflate creates the view tree and passes its root
 * to bind, which finds the return image, four radio buttons and a radio group by id and stores
 * them in final fields. A missing id aborts bind with a NullPointerException naming the first
 * absent view, and the root must be a LinearLayout.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivitySettingMainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final RadioButton rbDayToDay;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbStatistics;

  @NonNull
  public final RadioGroup rgMainPage;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySettingMainPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgReturn, @NonNull RadioButton rbDayToDay, @NonNull RadioButton rbHome,
      @NonNull RadioButton rbMine, @NonNull RadioButton rbStatistics,
      @NonNull RadioGroup rgMainPage) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.rbDayToDay = rbDayToDay;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbStatistics = rbStatistics;
    this.rgMainPage = rgMainPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's LayoutParams during inflation. Attaching is done
   * separately by addView and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivitySettingMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMainPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_return;
      // A view found under this id but of another type makes this cast throw ClassCastException
      // rather than reaching the missing-view path.
      ImageView imgReturn = (ImageView) rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rb_day_to_day;
      RadioButton rbDayToDay = (RadioButton) rootView.findViewById(id);
      if (rbDayToDay == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = (RadioButton) rootView.findViewById(id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = (RadioButton) rootView.findViewById(id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_statistics;
      RadioButton rbStatistics = (RadioButton) rootView.findViewById(id);
      if (rbStatistics == null) {
        break missingId;
      }

      id = R.id.rg_main_page;
      RadioGroup rgMainPage = (RadioGroup) rootView.findViewById(id);
      if (rgMainPage == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after every lookup has succeeded.
      return new ActivitySettingMainPageBinding((LinearLayout) rootView, imgReturn, rbDayToDay,
          rbHome, rbMine, rbStatistics, rgMainPage);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
