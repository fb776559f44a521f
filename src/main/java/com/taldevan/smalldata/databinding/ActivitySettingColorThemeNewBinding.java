/*
 * Holds typed references to the views of the activity_setting_color_theme_new layout, so callers
 * reach them without doing their own lookups. Either inflate builds the view tree and hands its
 * root to bind, or a caller passes an already inflated root straight to bind. bind looks up every
 * view by id in field order and wraps the two included subtrees in their own binding classes. Only
 * then does it call the private constructor. All fields are final and set once, and getRoot
 * exposes the top view.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;

public final class ActivitySettingColorThemeNewBinding implements ViewBinding {
  /**
   * Top view of the layout. It is typed LinearLayout because bind casts the given root to that
   * type, so a root of another type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBillType;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clClassical;

  @NonNull
  public final ConstraintLayout clColorTheme;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clInoutColor;

  @NonNull
  public final ImageView imgReturn;

  /**
   * Not a view but a nested binding, built from the view with id include_card, which gives access
   * to the included layout through that binding.
   */
  @NonNull
  public final ItemTradeCardBinding includeCard;

  /**
   * Nested binding for the include_classical subtree. It is built with ItemTradeBinding.bind
   * rather than ItemTradeCardBinding, so the two included subtrees are bound by different classes.
   */
  @NonNull
  public final ItemTradeBinding includeClassical;

  @NonNull
  public final RadioButton rbGreen;

  @NonNull
  public final RadioButton rbRed;

  @NonNull
  public final RadioGroup rgInout;

  @NonNull
  public final TextView tipsMoneyColor;

  @NonNull
  public final TextView tvBillType;

  @NonNull
  public final TextView tvColorTheme;

  @NonNull
  public final View vBgCard;

  @NonNull
  public final View vBgChanel;

  @NonNull
  public final View vBgClassical;

  @NonNull
  public final View vBgDefault;

  @NonNull
  public final View vBgPink;

  @NonNull
  public final View vBgTiffany;

  @NonNull
  public final View vChanel;

  @NonNull
  public final View vDefault;

  @NonNull
  public final View vPink;

  @NonNull
  public final View vTiffany;

  private ActivitySettingColorThemeNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBillType, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clClassical, @NonNull ConstraintLayout clColorTheme,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clInoutColor,
      @NonNull ImageView imgReturn, @NonNull ItemTradeCardBinding includeCard,
      @NonNull ItemTradeBinding includeClassical, @NonNull RadioButton rbGreen,
      @NonNull RadioButton rbRed, @NonNull RadioGroup rgInout, @NonNull TextView tipsMoneyColor,
      @NonNull TextView tvBillType, @NonNull TextView tvColorTheme, @NonNull View vBgCard,
      @NonNull View vBgChanel, @NonNull View vBgClassical, @NonNull View vBgDefault,
      @NonNull View vBgPink, @NonNull View vBgTiffany, @NonNull View vChanel,
      @NonNull View vDefault, @NonNull View vPink, @NonNull View vTiffany) {
    this.rootView = rootView;
    this.clBillType = clBillType;
    this.clCard = clCard;
    this.clClassical = clClassical;
    this.clColorTheme = clColorTheme;
    this.clInfo = clInfo;
    this.clInoutColor = clInoutColor;
    this.imgReturn = imgReturn;
    this.includeCard = includeCard;
    this.includeClassical = includeClassical;
    this.rbGreen = rbGreen;
    this.rbRed = rbRed;
    this.rgInout = rgInout;
    this.tipsMoneyColor = tipsMoneyColor;
    this.tvBillType = tvBillType;
    this.tvColorTheme = tvColorTheme;
    this.vBgCard = vBgCard;
    this.vBgChanel = vBgChanel;
    this.vBgClassical = vBgClassical;
    this.vBgDefault = vBgDefault;
    this.vBgPink = vBgPink;
    this.vBgTiffany = vBgTiffany;
    this.vChanel = vChanel;
    this.vDefault = vDefault;
    this.vPink = vPink;
    this.vTiffany = vTiffany;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back unattached and the inflater generates
   * no LayoutParams for it from a parent.
   */
  @NonNull
  public static ActivitySettingColorThemeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false so that the inflater returns the layout's own top view
   * rather than the parent. Passing parent still lets it build matching LayoutParams for the root.
   * Attaching is then done by addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivitySettingColorThemeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_color_theme_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any id is absent, so a layout edit that drops or renames one of these ids
    // fails here at inflation time.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below, but rootView itself must be a
   * LinearLayout or the final cast fails. Lookups stop at the first absent view, so if both
   * rb_green and rb_red were missing, only rb_green would be reported.
   */
  @NonNull
  public static ActivitySettingColorThemeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each null check jump to the shared error path with break instead of
    // repeating the throw for every view. The block cannot fall through to that path, because it
    // ends in a return.
    missingId: {
      id = R.id.cl_bill_type;
      // findViewById searches rootView and its descendants. A view that exists under this id but
      // has another type fails the cast with ClassCastException, not with the missing-view
      // exception.
      ConstraintLayout clBillType = (ConstraintLayout) rootView.findViewById(id);
      if (clBillType == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = (ConstraintLayout) rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_classical;
      ConstraintLayout clClassical = (ConstraintLayout) rootView.findViewById(id);
      if (clClassical == null) {
        break missingId;
      }

      id = R.id.cl_color_theme;
      ConstraintLayout clColorTheme = (ConstraintLayout) rootView.findViewById(id);
      if (clColorTheme == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_inout_color;
      ConstraintLayout clInoutColor = (ConstraintLayout) rootView.findViewById(id);
      if (clInoutColor == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = (ImageView) rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.include_card;
      View includeCard = rootView.findViewById(id);
      if (includeCard == null) {
        break missingId;
      }
      // Hands the included subtree's root to ItemTradeCardBinding.bind; the resulting binding, not
      // the raw view, is what the constructor receives.
      ItemTradeCardBinding binding_includeCard = ItemTradeCardBinding.bind(includeCard);

      id = R.id.include_classical;
      View includeClassical = rootView.findViewById(id);
      if (includeClassical == null) {
        break missingId;
      }
      ItemTradeBinding binding_includeClassical = ItemTradeBinding.bind(includeClassical);

      id = R.id.rb_green;
      RadioButton rbGreen = (RadioButton) rootView.findViewById(id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rb_red;
      RadioButton rbRed = (RadioButton) rootView.findViewById(id);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rg_inout;
      RadioGroup rgInout = (RadioGroup) rootView.findViewById(id);
      if (rgInout == null) {
        break missingId;
      }

      id = R.id.tips_money_color;
      TextView tipsMoneyColor = (TextView) rootView.findViewById(id);
      if (tipsMoneyColor == null) {
        break missingId;
      }

      id = R.id.tv_bill_type;
      TextView tvBillType = (TextView) rootView.findViewById(id);
      if (tvBillType == null) {
        break missingId;
      }

      id = R.id.tv_color_theme;
      TextView tvColorTheme = (TextView) rootView.findViewById(id);
      if (tvColorTheme == null) {
        break missingId;
      }

      id = R.id.v_bg_card;
      View vBgCard = rootView.findViewById(id);
      if (vBgCard == null) {
        break missingId;
      }

      id = R.id.v_bg_chanel;
      View vBgChanel = rootView.findViewById(id);
      if (vBgChanel == null) {
        break missingId;
      }

      id = R.id.v_bg_classical;
      View vBgClassical = rootView.findViewById(id);
      if (vBgClassical == null) {
        break missingId;
      }

      id = R.id.v_bg_default;
      View vBgDefault = rootView.findViewById(id);
      if (vBgDefault == null) {
        break missingId;
      }

      id = R.id.v_bg_pink;
      View vBgPink = rootView.findViewById(id);
      if (vBgPink == null) {
        break missingId;
      }

      id = R.id.v_bg_tiffany;
      View vBgTiffany = rootView.findViewById(id);
      if (vBgTiffany == null) {
        break missingId;
      }

      id = R.id.v_chanel;
      View vChanel = rootView.findViewById(id);
      if (vChanel == null) {
        break missingId;
      }

      id = R.id.v_default;
      View vDefault = rootView.findViewById(id);
      if (vDefault == null) {
        break missingId;
      }

      id = R.id.v_pink;
      View vPink = rootView.findViewById(id);
      if (vPink == null) {
        break missingId;
      }

      id = R.id.v_tiffany;
      View vTiffany = rootView.findViewById(id);
      if (vTiffany == null) {
        break missingId;
      }

      // Each local here has passed its null check. The root is cast to LinearLayout only at this
      // point, after all lookups have succeeded.
      return new ActivitySettingColorThemeNewBinding((LinearLayout) rootView, clBillType, clCard,
          clClassical, clColorTheme, clInfo, clInoutColor, imgReturn, binding_includeCard,
          binding_includeClassical, rbGreen, rbRed, rgInout, tipsMoneyColor, tvBillType,
          tvColorTheme, vBgCard, vBgChanel, vBgClassical, vBgDefault, vBgPink, vBgTiffany, vChanel,
          vDefault, vPink, vTiffany);
    }
    // Reached only through a break. The id becomes its resource name so the message names the
    // view, e.g. "com.taldevan.smalldata:id/cl_card".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id has no name in rootView's
    // resources; that exception then replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
