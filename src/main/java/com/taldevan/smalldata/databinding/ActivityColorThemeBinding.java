/*
 * View-binding holder for the activity_color_theme layout, whose root is a LinearLayout. inflate
 * inflates detached, adds the root to the parent only when asked, and passes it to bind. bind
 * looks up twelve views by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so a returned instance always has every field non-null.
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

public final class ActivityColorThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  /**
   * rbGreen and rbRed are typed RadioButton and rgInout is typed RadioGroup; this class only finds
   * them and adds no behaviour.
   */
  @NonNull
  public final RadioButton rbGreen;

  @NonNull
  public final RadioButton rbRed;

  @NonNull
  public final RadioGroup rgInout;

  /**
   * The eight v-prefixed fields are plain Views, so any view class under those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View vBgChanel;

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

  /**
   * Private; bind calls it only after all twelve lookups succeed, passing the views in the order
   * of these parameters.
   */
  private ActivityColorThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgReturn,
      @NonNull RadioButton rbGreen, @NonNull RadioButton rbRed, @NonNull RadioGroup rgInout,
      @NonNull View vBgChanel, @NonNull View vBgDefault, @NonNull View vBgPink,
      @NonNull View vBgTiffany, @NonNull View vChanel, @NonNull View vDefault, @NonNull View vPink,
      @NonNull View vTiffany) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.rbGreen = rbGreen;
    this.rbRed = rbRed;
    this.rgInout = rgInout;
    this.vBgChanel = vBgChanel;
    this.vBgDefault = vBgDefault;
    this.vBgPink = vBgPink;
    this.vBgTiffany = vBgTiffany;
    this.vChanel = vChanel;
    this.vDefault = vDefault;
    this.vPink = vPink;
    this.vTiffany = vTiffany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to attach to, so the root is inflated detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the root itself, so the returned binding wraps the
    // layout's root. An attachToParent of true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_color_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorThemeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw below can name the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw.
    // For example, with v_pink absent, id holds R.id.v_pink and v_tiffany is never looked up.
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(R.id.img_return);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rb_green;
      RadioButton rbGreen = rootView.findViewById(R.id.rb_green);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rb_red;
      RadioButton rbRed = rootView.findViewById(R.id.rb_red);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rg_inout;
      RadioGroup rgInout = rootView.findViewById(R.id.rg_inout);
      if (rgInout == null) {
        break missingId;
      }

      id = R.id.v_bg_chanel;
      View vBgChanel = rootView.findViewById(R.id.v_bg_chanel);
      if (vBgChanel == null) {
        break missingId;
      }

      id = R.id.v_bg_default;
      View vBgDefault = rootView.findViewById(R.id.v_bg_default);
      if (vBgDefault == null) {
        break missingId;
      }

      id = R.id.v_bg_pink;
      View vBgPink = rootView.findViewById(R.id.v_bg_pink);
      if (vBgPink == null) {
        break missingId;
      }

      id = R.id.v_bg_tiffany;
      View vBgTiffany = rootView.findViewById(R.id.v_bg_tiffany);
      if (vBgTiffany == null) {
        break missingId;
      }

      id = R.id.v_chanel;
      View vChanel = rootView.findViewById(R.id.v_chanel);
      if (vChanel == null) {
        break missingId;
      }

      id = R.id.v_default;
      View vDefault = rootView.findViewById(R.id.v_default);
      if (vDefault == null) {
        break missingId;
      }

      id = R.id.v_pink;
      View vPink = rootView.findViewById(R.id.v_pink);
      if (vPink == null) {
        break missingId;
      }

      id = R.id.v_tiffany;
      View vTiffany = rootView.findViewById(R.id.v_tiffany);
      if (vTiffany == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup passed.
      return new ActivityColorThemeBinding((LinearLayout) rootView, imgReturn, rbGreen, rbRed,
          rgInout, vBgChanel, vBgDefault, vBgPink, vBgTiffany, vChanel, vDefault, vPink, vTiffany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
