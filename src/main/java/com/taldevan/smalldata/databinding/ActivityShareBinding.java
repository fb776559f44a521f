/*
 * Binds the activity_share layout, whose ConstraintLayout root holds an MPAndroidChart pie chart,
 * a checkbox, a radio group with four radio buttons, two QR images and many text views. inflate
 * creates the tree and passes its root to bind. bind looks up all views by id in field order and
 * calls the private constructor only when every one was found, so a constructed binding never
 * holds a null view. The binding stores references only; nothing here fills the chart or sets any
 * text.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.taldevan.smalldata.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so binding this class to a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbHideAmount;

  /**
   * bind casts the view found under chart_pie to PieChart, so the layout must declare that id as a
   * PieChart or a subclass of it.
   */
  @NonNull
  public final PieChart chartPie;

  /**
   * bind casts cl_app_info to LinearLayout, not ConstraintLayout, so the layout must declare it as
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout clAppInfo;

  /**
   * Same cast rule for cl_app_info_2; the field name drops the underscore before the digit, as
   * imgQr2, tvSlogan1 and tvSlogan2 do.
   */
  @NonNull
  public final LinearLayout clAppInfo2;

  @NonNull
  public final ConstraintLayout clChartPie;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final ImageView imgQr2;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbJingwanxiang;

  @NonNull
  public final RadioButton rbKaipudun;

  @NonNull
  public final RadioButton rbNight;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final TextView tipsImage;

  @NonNull
  public final TextView tipsMode;

  @NonNull
  public final TextView tipsShare;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInout;

  @NonNull
  public final TextView tvInoutDesc;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSlogan1;

  @NonNull
  public final TextView tvSlogan2;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is its only caller and passes all 28 arguments in field order. Many arguments
   * are TextViews, so swapping two of them would still compile but would bind the wrong views.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbHideAmount,
      @NonNull PieChart chartPie, @NonNull LinearLayout clAppInfo, @NonNull LinearLayout clAppInfo2,
      @NonNull ConstraintLayout clChartPie, @NonNull ConstraintLayout clDetail,
      @NonNull ImageView imgQr, @NonNull ImageView imgQr2, @NonNull ImageView imgReturn,
      @NonNull RadioButton rbDay, @NonNull RadioButton rbJingwanxiang,
      @NonNull RadioButton rbKaipudun, @NonNull RadioButton rbNight, @NonNull RadioGroup rgMode,
      @NonNull TextView tipsImage, @NonNull TextView tipsMode, @NonNull TextView tipsShare,
      @NonNull TextView tvAmount, @NonNull TextView tvChatTitle, @NonNull TextView tvClass,
      @NonNull TextView tvDesc, @NonNull TextView tvInout, @NonNull TextView tvInoutDesc,
      @NonNull TextView tvShare, @NonNull TextView tvSlogan1, @NonNull TextView tvSlogan2,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbHideAmount = cbHideAmount;
    this.chartPie = chartPie;
    this.clAppInfo = clAppInfo;
    this.clAppInfo2 = clAppInfo2;
    this.clChartPie = clChartPie;
    this.clDetail = clDetail;
    this.imgQr = imgQr;
    this.imgQr2 = imgQr2;
    this.imgReturn = imgReturn;
    this.rbDay = rbDay;
    this.rbJingwanxiang = rbJingwanxiang;
    this.rbKaipudun = rbKaipudun;
    this.rbNight = rbNight;
    this.rgMode = rgMode;
    this.tipsImage = tipsImage;
    this.tipsMode = tipsMode;
    this.tipsShare = tipsShare;
    this.tvAmount = tvAmount;
    this.tvChatTitle = tvChatTitle;
    this.tvClass = tvClass;
    this.tvDesc = tvDesc;
    this.tvInout = tvInout;
    this.tvInoutDesc = tvInoutDesc;
    this.tvShare = tvShare;
    this.tvSlogan1 = tvSlogan1;
    this.tvSlogan2 = tvSlogan2;
    this.tvTime = tvTime;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned unattached and gets no LayoutParams from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cb_hide_amount through tv_time and stop at the first absent view. For
   * example, if tips_mode and tv_time were both missing, the message would name tips_mode only.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_hide_amount;
      // findViewById searches rootView and its descendants. A view found under this id but of
      // another type makes the cast throw ClassCastException rather than reaching the missing-view
      // path.
      CheckBox cbHideAmount = (CheckBox) rootView.findViewById(id);
      if (cbHideAmount == null) {
        break missingId;
      }

      id = R.id.chart_pie;
      PieChart chartPie = (PieChart) rootView.findViewById(id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.cl_app_info;
      LinearLayout clAppInfo = (LinearLayout) rootView.findViewById(id);
      if (clAppInfo == null) {
        break missingId;
      }

      id = R.id.cl_app_info_2;
      LinearLayout clAppInfo2 = (LinearLayout) rootView.findViewById(id);
      if (clAppInfo2 == null) {
        break missingId;
      }

      id = R.id.cl_chart_pie;
      ConstraintLayout clChartPie = (ConstraintLayout) rootView.findViewById(id);
      if (clChartPie == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = (ConstraintLayout) rootView.findViewById(id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = (ImageView) rootView.findViewById(id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.img_qr_2;
      ImageView imgQr2 = (ImageView) rootView.findViewById(id);
      if (imgQr2 == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = (ImageView) rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rb_day;
      RadioButton rbDay = (RadioButton) rootView.findViewById(id);
      if (rbDay == null) {
        break missingId;
      }

      id = R.id.rb_jingwanxiang;
      RadioButton rbJingwanxiang = (RadioButton) rootView.findViewById(id);
      if (rbJingwanxiang == null) {
        break missingId;
      }

      id = R.id.rb_kaipudun;
      RadioButton rbKaipudun = (RadioButton) rootView.findViewById(id);
      if (rbKaipudun == null) {
        break missingId;
      }

      id = R.id.rb_night;
      RadioButton rbNight = (RadioButton) rootView.findViewById(id);
      if (rbNight == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = (RadioGroup) rootView.findViewById(id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.tips_image;
      TextView tipsImage = (TextView) rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tips_mode;
      TextView tipsMode = (TextView) rootView.findViewById(id);
      if (tipsMode == null) {
        break missingId;
      }

      id = R.id.tips_share;
      TextView tipsShare = (TextView) rootView.findViewById(id);
      if (tipsShare == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = (TextView) rootView.findViewById(id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = (TextView) rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_inout;
      TextView tvInout = (TextView) rootView.findViewById(id);
      if (tvInout == null) {
        break missingId;
      }

      id = R.id.tv_inout_desc;
      TextView tvInoutDesc = (TextView) rootView.findViewById(id);
      if (tvInoutDesc == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_slogan_1;
      TextView tvSlogan1 = (TextView) rootView.findViewById(id);
      if (tvSlogan1 == null) {
        break missingId;
      }

      id = R.id.tv_slogan_2;
      TextView tvSlogan2 = (TextView) rootView.findViewById(id);
      if (tvSlogan2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All 27 lookups have succeeded when control reaches here. The root is cast to
      // ConstraintLayout only at this point.
      return new ActivityShareBinding((ConstraintLayout) rootView, cbHideAmount, chartPie,
          clAppInfo, clAppInfo2, clChartPie, clDetail, imgQr, imgQr2, imgReturn, rbDay,
          rbJingwanxiang, rbKaipudun, rbNight, rgMode, tipsImage, tipsMode, tipsShare, tvAmount,
          tvChatTitle, tvClass, tvDesc, tvInout, tvInoutDesc, tvShare, tvSlogan1, tvSlogan2,
          tvTime);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in rootView's
    // resources; that exception then replaces this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
