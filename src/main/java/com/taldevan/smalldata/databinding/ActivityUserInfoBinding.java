/*
 * Holds typed references to the views of the activity_user_info layout, so callers reach them
 * through fields instead of repeated lookups. The two inflate methods build the view tree from
 * that layout and hand its root to bind. bind finds each of the 31 required children by id, stops
 * at the first one absent, and otherwise passes them all to the private constructor. Every field
 * is final and set once, so a binding always describes the one tree it was built from, and a new
 * tree needs a new call to inflate or bind.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree as a ConstraintLayout. bind casts the view it is given to this type,
   * and outside code can reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six ConstraintLayout fields, clEmail to clRegisterDate, are each found by id beneath the
   * root and cast in bind. The layout must declare every one of those ids on a ConstraintLayout,
   * or bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clMobile;

  @NonNull
  public final ConstraintLayout clNickname;

  @NonNull
  public final ConstraintLayout clPortrait;

  @NonNull
  public final ConstraintLayout clRegisterDate;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgArrow1;

  @NonNull
  public final ImageView imgArrow2;

  @NonNull
  public final ImageView imgArrow3;

  @NonNull
  public final ImageView imgArrow4;

  @NonNull
  public final ImageView imgArrow5;

  @NonNull
  public final ImageView imgArrow6;

  /**
   * Declared as CircleImageView, so the view with id img_portrait in the layout must be that class
   * or a subclass of it for the cast in bind to succeed.
   */
  @NonNull
  public final CircleImageView imgPortrait;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final TextView tipsEmail;

  @NonNull
  public final TextView tipsGender;

  @NonNull
  public final TextView tipsMobile;

  @NonNull
  public final TextView tipsNickname;

  @NonNull
  public final TextView tipsRegisterDate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegisterDate;

  /**
   * The five divider fields are plain View, so bind stores whatever it finds under those ids
   * without a cast and checks only that they are present.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  @NonNull
  public final View vDivider5;

  @NonNull
  public final View vDivider6;

  /**
   * Private, so instances come only from bind, which calls it after every argument has been found
   * non-null. The constructor itself assigns without checking.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clGender,
      @NonNull ConstraintLayout clMobile, @NonNull ConstraintLayout clNickname,
      @NonNull ConstraintLayout clPortrait, @NonNull ConstraintLayout clRegisterDate,
      @NonNull FrameLayout flTitle, @NonNull ImageView imgArrow1, @NonNull ImageView imgArrow2,
      @NonNull ImageView imgArrow3, @NonNull ImageView imgArrow4, @NonNull ImageView imgArrow5,
      @NonNull ImageView imgArrow6, @NonNull CircleImageView imgPortrait,
      @NonNull ImageView imgReturn, @NonNull TextView tipsEmail, @NonNull TextView tipsGender,
      @NonNull TextView tipsMobile, @NonNull TextView tipsNickname,
      @NonNull TextView tipsRegisterDate, @NonNull TextView tvEmail, @NonNull TextView tvGender,
      @NonNull TextView tvLogout, @NonNull TextView tvMobile, @NonNull TextView tvNickname,
      @NonNull TextView tvRegisterDate, @NonNull View vDivider, @NonNull View vDivider3,
      @NonNull View vDivider4, @NonNull View vDivider5, @NonNull View vDivider6) {
    this.rootView = rootView;
    this.clEmail = clEmail;
    this.clGender = clGender;
    this.clMobile = clMobile;
    this.clNickname = clNickname;
    this.clPortrait = clPortrait;
    this.clRegisterDate = clRegisterDate;
    this.flTitle = flTitle;
    this.imgArrow1 = imgArrow1;
    this.imgArrow2 = imgArrow2;
    this.imgArrow3 = imgArrow3;
    this.imgArrow4 = imgArrow4;
    this.imgArrow5 = imgArrow5;
    this.imgArrow6 = imgArrow6;
    this.imgPortrait = imgPortrait;
    this.imgReturn = imgReturn;
    this.tipsEmail = tipsEmail;
    this.tipsGender = tipsGender;
    this.tipsMobile = tipsMobile;
    this.tipsNickname = tipsNickname;
    this.tipsRegisterDate = tipsRegisterDate;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvRegisterDate = tvRegisterDate;
    this.vDivider = vDivider;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vDivider5 = vDivider5;
    this.vDivider6 = vDivider6;
  }

  /**
   * Returns the same object bind received, narrowed from the View type of the ViewBinding method
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false, so the root
   * is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // rather than the new root, and bind needs the layout's own top view. A non-null parent is
    // still used to work out the root's layout params.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException. The
    // root is added before bind runs, so if bind then throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its resource id in id and then searches rootView and its descendants.
   * A null result breaks out of the labeled block with id still naming the missing view. Checks
   * run in the listed order, so if both cl_gender and tv_logout are absent, only cl_gender is
   * reported. A view found under the right id but of another class throws ClassCastException at
   * its cast rather than the missing-view error.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value set just before a failed lookup is still in
    // scope after the break.
    int id;
    missingId: {
      id = R.id.cl_email;
      ConstraintLayout clEmail = (ConstraintLayout) rootView.findViewById(id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_gender;
      ConstraintLayout clGender = (ConstraintLayout) rootView.findViewById(id);
      if (clGender == null) {
        break missingId;
      }

      id = R.id.cl_mobile;
      ConstraintLayout clMobile = (ConstraintLayout) rootView.findViewById(id);
      if (clMobile == null) {
        break missingId;
      }

      id = R.id.cl_nickname;
      ConstraintLayout clNickname = (ConstraintLayout) rootView.findViewById(id);
      if (clNickname == null) {
        break missingId;
      }

      id = R.id.cl_portrait;
      ConstraintLayout clPortrait = (ConstraintLayout) rootView.findViewById(id);
      if (clPortrait == null) {
        break missingId;
      }

      id = R.id.cl_register_date;
      ConstraintLayout clRegisterDate = (ConstraintLayout) rootView.findViewById(id);
      if (clRegisterDate == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow_1;
      ImageView imgArrow1 = (ImageView) rootView.findViewById(id);
      if (imgArrow1 == null) {
        break missingId;
      }

      id = R.id.img_arrow_2;
      ImageView imgArrow2 = (ImageView) rootView.findViewById(id);
      if (imgArrow2 == null) {
        break missingId;
      }

      id = R.id.img_arrow_3;
      ImageView imgArrow3 = (ImageView) rootView.findViewById(id);
      if (imgArrow3 == null) {
        break missingId;
      }

      id = R.id.img_arrow_4;
      ImageView imgArrow4 = (ImageView) rootView.findViewById(id);
      if (imgArrow4 == null) {
        break missingId;
      }

      id = R.id.img_arrow_5;
      ImageView imgArrow5 = (ImageView) rootView.findViewById(id);
      if (imgArrow5 == null) {
        break missingId;
      }

      id = R.id.img_arrow_6;
      ImageView imgArrow6 = (ImageView) rootView.findViewById(id);
      if (imgArrow6 == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      CircleImageView imgPortrait = (CircleImageView) rootView.findViewById(id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = (ImageView) rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.tips_email;
      TextView tipsEmail = (TextView) rootView.findViewById(id);
      if (tipsEmail == null) {
        break missingId;
      }

      id = R.id.tips_gender;
      TextView tipsGender = (TextView) rootView.findViewById(id);
      if (tipsGender == null) {
        break missingId;
      }

      id = R.id.tips_mobile;
      TextView tipsMobile = (TextView) rootView.findViewById(id);
      if (tipsMobile == null) {
        break missingId;
      }

      id = R.id.tips_nickname;
      TextView tipsNickname = (TextView) rootView.findViewById(id);
      if (tipsNickname == null) {
        break missingId;
      }

      id = R.id.tips_register_date;
      TextView tipsRegisterDate = (TextView) rootView.findViewById(id);
      if (tipsRegisterDate == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = (TextView) rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_register_date;
      TextView tvRegisterDate = (TextView) rootView.findViewById(id);
      if (tvRegisterDate == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider_3;
      View vDivider3 = rootView.findViewById(id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.v_divider_4;
      View vDivider4 = rootView.findViewById(id);
      if (vDivider4 == null) {
        break missingId;
      }

      id = R.id.v_divider_5;
      View vDivider5 = rootView.findViewById(id);
      if (vDivider5 == null) {
        break missingId;
      }

      id = R.id.v_divider_6;
      View vDivider6 = rootView.findViewById(id);
      if (vDivider6 == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The root cast comes last, so a root
      // that is not a ConstraintLayout fails with ClassCastException only after every child was
      // found.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, clEmail, clGender, clMobile,
          clNickname, clPortrait, clRegisterDate, flTitle, imgArrow1, imgArrow2, imgArrow3,
          imgArrow4, imgArrow5, imgArrow6, imgPortrait, imgReturn, tipsEmail, tipsGender,
          tipsMobile, tipsNickname, tipsRegisterDate, tvEmail, tvGender, tvLogout, tvMobile,
          tvNickname, tvRegisterDate, vDivider, vDivider3, vDivider4, vDivider5, vDivider6);
    }
    // getResourceName gives the full name, for example com.taldevan.smalldata:id/cl_email. That
    // produces the message "Missing required view with ID: com.taldevan.smalldata:id/cl_email".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: it either returns one with every field set or
    // throws here, with a NullPointerException rather than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
