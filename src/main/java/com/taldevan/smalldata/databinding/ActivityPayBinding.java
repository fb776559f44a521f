/*
 * Binds the activity_pay layout, whose root is a FrameLayout rather than a ConstraintLayout.
 * inflate builds the tree and bind resolves twelve children: two Buttons, two ImageViews, four
 * LinearLayouts and four TextViews. They form two mirrored sets, whose names differ only in their
 * last word. Each lookup is checked before the private constructor runs, so every public field of
 * a returned instance is non-null.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * The root type differs from the other bindings, so getRoot returns FrameLayout here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field matches the snake-case ID of its name, for example btnAlipay for R.id.btn_alipay.
   * The two sets are declared in alphabetical order, not grouped by set.
   */
  @NonNull
  public final Button btnAlipay;

  @NonNull
  public final Button btnWechat;

  @NonNull
  public final ImageView imgQrAlipay;

  @NonNull
  public final ImageView imgQrWechat;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llImgAlipay;

  @NonNull
  public final LinearLayout llImgWechat;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tipsRewardAlipay;

  @NonNull
  public final TextView tipsRewardWechat;

  @NonNull
  public final TextView tvTitleAlipay;

  @NonNull
  public final TextView tvTitleWechat;

  /**
   * Parameters are positional and in field order; the call in bind must list the views in exactly
   * this order, because adjacent same-typed arguments swapped by mistake would still compile.
   */
  private ActivityPayBinding(@NonNull FrameLayout rootView, @NonNull Button btnAlipay,
      @NonNull Button btnWechat, @NonNull ImageView imgQrAlipay, @NonNull ImageView imgQrWechat,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llImgAlipay,
      @NonNull LinearLayout llImgWechat, @NonNull LinearLayout llWechat,
      @NonNull TextView tipsRewardAlipay, @NonNull TextView tipsRewardWechat,
      @NonNull TextView tvTitleAlipay, @NonNull TextView tvTitleWechat) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
    this.imgQrAlipay = imgQrAlipay;
    this.imgQrWechat = imgQrWechat;
    this.llAlipay = llAlipay;
    this.llImgAlipay = llImgAlipay;
    this.llImgWechat = llImgWechat;
    this.llWechat = llWechat;
    this.tipsRewardAlipay = tipsRewardAlipay;
    this.tipsRewardWechat = tipsRewardWechat;
    this.tvTitleAlipay = tvTitleAlipay;
    this.tvTitleWechat = tvTitleWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_* attributes yield no params until the caller
   * attaches getRoot() somewhere.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching here would make the inflater return the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is then reported.
    int id;
    // The first failed lookup wins: if both ll_alipay and tv_title_wechat are missing, id is left
    // at R.id.ll_alipay and that is the name reported.
    missingId: {
      id = R.id.btn_alipay;
      Button btnAlipay = rootView.findViewById(id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      Button btnWechat = rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.img_qr_alipay;
      ImageView imgQrAlipay = rootView.findViewById(id);
      if (imgQrAlipay == null) {
        break missingId;
      }

      id = R.id.img_qr_wechat;
      ImageView imgQrWechat = rootView.findViewById(id);
      if (imgQrWechat == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_img_alipay;
      LinearLayout llImgAlipay = rootView.findViewById(id);
      if (llImgAlipay == null) {
        break missingId;
      }

      id = R.id.ll_img_wechat;
      LinearLayout llImgWechat = rootView.findViewById(id);
      if (llImgWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tips_reward_alipay;
      TextView tipsRewardAlipay = rootView.findViewById(id);
      if (tipsRewardAlipay == null) {
        break missingId;
      }

      id = R.id.tips_reward_wechat;
      TextView tipsRewardWechat = rootView.findViewById(id);
      if (tipsRewardWechat == null) {
        break missingId;
      }

      id = R.id.tv_title_alipay;
      TextView tvTitleAlipay = rootView.findViewById(id);
      if (tvTitleAlipay == null) {
        break missingId;
      }

      id = R.id.tv_title_wechat;
      TextView tvTitleWechat = rootView.findViewById(id);
      if (tvTitleWechat == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new ActivityPayBinding((FrameLayout) rootView, btnAlipay, btnWechat, imgQrAlipay,
          imgQrWechat, llAlipay, llImgAlipay, llImgWechat, llWechat, tipsRewardAlipay,
          tipsRewardWechat, tvTitleAlipay, tvTitleWechat);
    }
    // Only reached after a break, with id holding the missing view's ID; getResourceName turns it
    // into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
