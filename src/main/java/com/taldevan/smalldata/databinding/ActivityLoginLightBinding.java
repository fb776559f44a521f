/*
 * Binds the light login screen's layout, activity_login_light, to typed fields. Either inflate
 * method builds the view tree and passes its root to bind. bind looks up each of the 34 child
 * views by ID, then hands them and the root to the private constructor. Because bind checks every
 * lookup before constructing, each public field of a returned instance is non-null, and being
 * final it keeps pointing at the same view. The root is reached through getRoot, typed as
 * ConstraintLayout.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.MarqueeTextView;

/**
 * Instances come only from bind, because the constructor is private, so the non-null guarantee of
 * the fields cannot be bypassed from outside.
 */
public final class ActivityLoginLightBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds the child whose ID is its name in snake case, for example
   * cbReadAgree for R.id.cb_read_agree and mtvNotBindingAccount for R.id.mtv_not_binding_account.
   */
  @NonNull
  public final CheckBox cbReadAgree;

  @NonNull
  public final CheckBox cbRegister;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ConstraintLayout clForgetPassword;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clSlogan;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgClearAccount;

  @NonNull
  public final ImageView imgClearPassword;

  @NonNull
  public final ImageView imgClearVerCode;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * MarqueeTextView is a project widget class; the view carrying this ID must be of that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MarqueeTextView mtvNotBindingAccount;

  @NonNull
  public final TextView tipsAccount;

  @NonNull
  public final TextView tipsPassword;

  @NonNull
  public final TextView tipsVerCode;

  @NonNull
  public final TextView tipsWarning;

  @NonNull
  public final TextView tvConfirmReset;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRegLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final TextView tvWarning;

  /**
   * Does no checking of its own and relies on bind having rejected nulls. The parameters are
   * passed positionally in field order, so adding or removing a view means changing this list, the
   * assignments and the call in bind together.
   */
  private ActivityLoginLightBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbReadAgree,
      @NonNull CheckBox cbRegister, @NonNull ConstraintLayout clAccount,
      @NonNull ConstraintLayout clCode, @NonNull ConstraintLayout clForgetPassword,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clSlogan, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull EditText etVerCode,
      @NonNull ImageView imgBackground, @NonNull ImageView imgClearAccount,
      @NonNull ImageView imgClearPassword, @NonNull ImageView imgClearVerCode,
      @NonNull ImageView imgReturn, @NonNull LinearLayout llProtocol,
      @NonNull MarqueeTextView mtvNotBindingAccount, @NonNull TextView tipsAccount,
      @NonNull TextView tipsPassword, @NonNull TextView tipsVerCode, @NonNull TextView tipsWarning,
      @NonNull TextView tvConfirmReset, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvGetCode, @NonNull TextView tvLogin, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvProtocol, @NonNull TextView tvRegLogin, @NonNull TextView tvRegister,
      @NonNull TextView tvTitle, @NonNull TextView tvToLogin, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.cbReadAgree = cbReadAgree;
    this.cbRegister = cbRegister;
    this.clAccount = clAccount;
    this.clCode = clCode;
    this.clForgetPassword = clForgetPassword;
    this.clLogin = clLogin;
    this.clPassword = clPassword;
    this.clSlogan = clSlogan;
    this.clTitle = clTitle;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etVerCode = etVerCode;
    this.imgBackground = imgBackground;
    this.imgClearAccount = imgClearAccount;
    this.imgClearPassword = imgClearPassword;
    this.imgClearVerCode = imgClearVerCode;
    this.imgReturn = imgReturn;
    this.llProtocol = llProtocol;
    this.mtvNotBindingAccount = mtvNotBindingAccount;
    this.tipsAccount = tipsAccount;
    this.tipsPassword = tipsPassword;
    this.tipsVerCode = tipsVerCode;
    this.tipsWarning = tipsWarning;
    this.tvConfirmReset = tvConfirmReset;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProtocol = tvProtocol;
    this.tvRegLogin = tvRegLogin;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
    this.tvToLogin = tvToLogin;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller
   * attaches the returned root itself, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityLoginLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root from its layout_*
   * attributes, even when the root is not attached.
   */
  @NonNull
  public static ActivityLoginLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater returns the parent
    // instead of the layout root, and bind would then look for children in the wrong view.
    View root = inflater.inflate(R.layout.activity_login_light, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. rootView itself must
   * be a ConstraintLayout, because the constructor call casts it.
   */
  @NonNull
  public static ActivityLoginLightBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing only the first is
      // reported. For example, if cb_read_agree is found but cb_register is not, id still holds
      // R.id.cb_register when the block is left, and that name goes into the message.
      id = R.id.cb_read_agree;
      // findViewById searches rootView and all its descendants, so a view nested at any depth is
      // found. The result is cast to the declared local type on assignment.
      CheckBox cbReadAgree = rootView.findViewById(id);
      if (cbReadAgree == null) {
        break missingId;
      }

      id = R.id.cb_register;
      CheckBox cbRegister = rootView.findViewById(id);
      if (cbRegister == null) {
        break missingId;
      }

      id = R.id.cl_account;
      ConstraintLayout clAccount = rootView.findViewById(id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.cl_code;
      ConstraintLayout clCode = rootView.findViewById(id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.cl_forget_password;
      ConstraintLayout clForgetPassword = rootView.findViewById(id);
      if (clForgetPassword == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = rootView.findViewById(id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_slogan;
      ConstraintLayout clSlogan = rootView.findViewById(id);
      if (clSlogan == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = rootView.findViewById(id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_clear_account;
      ImageView imgClearAccount = rootView.findViewById(id);
      if (imgClearAccount == null) {
        break missingId;
      }

      id = R.id.img_clear_password;
      ImageView imgClearPassword = rootView.findViewById(id);
      if (imgClearPassword == null) {
        break missingId;
      }

      id = R.id.img_clear_ver_code;
      ImageView imgClearVerCode = rootView.findViewById(id);
      if (imgClearVerCode == null) {
        break missingId;
      }

      id = R.id.img_return;
      ImageView imgReturn = rootView.findViewById(id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = rootView.findViewById(id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.mtv_not_binding_account;
      MarqueeTextView mtvNotBindingAccount = rootView.findViewById(id);
      if (mtvNotBindingAccount == null) {
        break missingId;
      }

      id = R.id.tips_account;
      TextView tipsAccount = rootView.findViewById(id);
      if (tipsAccount == null) {
        break missingId;
      }

      id = R.id.tips_password;
      TextView tipsPassword = rootView.findViewById(id);
      if (tipsPassword == null) {
        break missingId;
      }

      id = R.id.tips_ver_code;
      TextView tipsVerCode = rootView.findViewById(id);
      if (tipsVerCode == null) {
        break missingId;
      }

      id = R.id.tips_warning;
      TextView tipsWarning = rootView.findViewById(id);
      if (tipsWarning == null) {
        break missingId;
      }

      id = R.id.tv_confirm_reset;
      TextView tvConfirmReset = rootView.findViewById(id);
      if (tvConfirmReset == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_reg_login;
      TextView tvRegLogin = rootView.findViewById(id);
      if (tvRegLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = rootView.findViewById(id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded, so every argument is non-null.
      return new ActivityLoginLightBinding((ConstraintLayout) rootView, cbReadAgree, cbRegister,
          clAccount, clCode, clForgetPassword, clLogin, clPassword, clSlogan, clTitle, etAccount,
          etPassword, etVerCode, imgBackground, imgClearAccount, imgClearPassword, imgClearVerCode,
          imgReturn, llProtocol, mtvNotBindingAccount, tipsAccount, tipsPassword, tipsVerCode,
          tipsWarning, tvConfirmReset, tvForgetPassword, tvGetCode, tvLogin, tvPrivacyPolicy,
          tvProtocol, tvRegLogin, tvRegister, tvTitle, tvToLogin, tvWarning);
    }
    // Runs only after a break, when id holds the ID that failed. getResourceName gives the full
    // name in package:id/entry form, for example ending in id/cb_register, which names the missing
    // view in the message. The local String shares its name with the block label, which Java
    // allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partly filled binding keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
