/*
 * Gives typed access to the views of the user data layout, including an included title section
 * that gets its own binding object. inflate builds the view tree and passes its root to bind. bind
 * looks up each required view by id in a fixed order, wraps the included title view with
 * LayoutTitleSimpleBinding.bind, and hands everything to the private constructor. The result holds
 * final references to that single tree. The first id that cannot be found stops binding with a
 * NullPointerException naming it.
 */
package com.taldevan.smalldata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldevan.smalldata.R;
import com.taldevan.smalldata.widget.views.CircleImageView;

/**
 * A view binding class for the layout resource {@code activity_user_data.xml}.
 *
 * <p>You should avoid referencing this type directly. Instead, use the static methods
 * {@link #inflate(LayoutInflater) inflate(...)} or {@link #bind(View) bind(...)} to acquire
 * instances of this class.
 */
@SuppressWarnings("unused")
public final class ActivityUserDataBinding implements ViewBinding {
  /**
   * Root of this layout. Callers reach it through getRoot, and it is never null once constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clNickname;

  @NonNull
  public final ConstraintLayout clPortrait;

  @NonNull
  public final ConstraintLayout clRegisterDate;

  /**
   * Typed as CircleImageView, so the view with id img_portrait must be that class or a subclass,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgPortrait;

  /**
   * Holds a binding object rather than a View, so code reaches the title's views through that
   * object and not through this class.
   */
  @NonNull
  public final LayoutTitleSimpleBinding includeTitle;

  @NonNull
  public final TextView tipsEmail;

  @NonNull
  public final TextView tipsExplainEmail;

  @NonNull
  public final TextView tipsExplainGender;

  @NonNull
  public final TextView tipsExplainNickname;

  @NonNull
  public final TextView tipsExplainPortrait;

  @NonNull
  public final TextView tipsExplainRegisterDate;

  @NonNull
  public final TextView tipsGender;

  @NonNull
  public final TextView tipsNickname;

  @NonNull
  public final TextView tipsPortrait;

  @NonNull
  public final TextView tipsRegisterDate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegisterDate;

  /**
   * These four dividers are bound as plain Views. The numeric suffixes follow the layout ids
   * v_divider_3, v_divider_5 and v_divider_6.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider5;

  @NonNull
  public final View vDivider6;

  /**
   * Private, and called only from bind, which passes non-null values and an includeTitle that is
   * already wrapped.
   */
  private ActivityUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clGender,
      @NonNull ConstraintLayout clNickname, @NonNull ConstraintLayout clPortrait,
      @NonNull ConstraintLayout clRegisterDate, @NonNull CircleImageView imgPortrait,
      @NonNull LayoutTitleSimpleBinding includeTitle, @NonNull TextView tipsEmail,
      @NonNull TextView tipsExplainEmail, @NonNull TextView tipsExplainGender,
      @NonNull TextView tipsExplainNickname, @NonNull TextView tipsExplainPortrait,
      @NonNull TextView tipsExplainRegisterDate, @NonNull TextView tipsGender,
      @NonNull TextView tipsNickname, @NonNull TextView tipsPortrait,
      @NonNull TextView tipsRegisterDate, @NonNull TextView tvEmail, @NonNull TextView tvGender,
      @NonNull TextView tvNickname, @NonNull TextView tvRegisterDate, @NonNull View vDivider,
      @NonNull View vDivider3, @NonNull View vDivider5, @NonNull View vDivider6) {
    this.rootView = rootView;
    this.clEmail = clEmail;
    this.clGender = clGender;
    this.clNickname = clNickname;
    this.clPortrait = clPortrait;
    this.clRegisterDate = clRegisterDate;
    this.imgPortrait = imgPortrait;
    this.includeTitle = includeTitle;
    this.tipsEmail = tipsEmail;
    this.tipsExplainEmail = tipsExplainEmail;
    this.tipsExplainGender = tipsExplainGender;
    this.tipsExplainNickname = tipsExplainNickname;
    this.tipsExplainPortrait = tipsExplainPortrait;
    this.tipsExplainRegisterDate = tipsExplainRegisterDate;
    this.tipsGender = tipsGender;
    this.tipsNickname = tipsNickname;
    this.tipsPortrait = tipsPortrait;
    this.tipsRegisterDate = tipsRegisterDate;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
    this.tvRegisterDate = tvRegisterDate;
    this.vDivider = vDivider;
    this.vDivider3 = vDivider3;
    this.vDivider5 = vDivider5;
    this.vDivider6 = vDivider6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind. No lookup or inflation happens here.
    return rootView;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind needs.
    // parent is still passed so the root receives LayoutParams matching it.
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id before searching. A break therefore exits with id pointing at the
    // first view that was not found, and the code after the block turns that into the error
    // message.
    missingId: {
      id = R.id.cl_email;
      ConstraintLayout clEmail = rootView.findViewById(id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_gender;
      ConstraintLayout clGender = rootView.findViewById(id);
      if (clGender == null) {
        break missingId;
      }

      id = R.id.cl_nickname;
      ConstraintLayout clNickname = rootView.findViewById(id);
      if (clNickname == null) {
        break missingId;
      }

      id = R.id.cl_portrait;
      ConstraintLayout clPortrait = rootView.findViewById(id);
      if (clPortrait == null) {
        break missingId;
      }

      id = R.id.cl_register_date;
      ConstraintLayout clRegisterDate = rootView.findViewById(id);
      if (clRegisterDate == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      CircleImageView imgPortrait = rootView.findViewById(id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because it stands for an include. An id set on the include tag
      // replaces the id of the included layout's root.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title is wrapped only after its own lookup succeeds. Any failure inside
      // LayoutTitleSimpleBinding.bind comes from that call, not from the missingId path here, so
      // the message below never names the title's inner ids.
      LayoutTitleSimpleBinding binding_includeTitle = LayoutTitleSimpleBinding.bind(includeTitle);

      id = R.id.tips_email;
      TextView tipsEmail = rootView.findViewById(id);
      if (tipsEmail == null) {
        break missingId;
      }

      id = R.id.tips_explain_email;
      TextView tipsExplainEmail = rootView.findViewById(id);
      if (tipsExplainEmail == null) {
        break missingId;
      }

      id = R.id.tips_explain_gender;
      TextView tipsExplainGender = rootView.findViewById(id);
      if (tipsExplainGender == null) {
        break missingId;
      }

      id = R.id.tips_explain_nickname;
      TextView tipsExplainNickname = rootView.findViewById(id);
      if (tipsExplainNickname == null) {
        break missingId;
      }

      id = R.id.tips_explain_portrait;
      TextView tipsExplainPortrait = rootView.findViewById(id);
      if (tipsExplainPortrait == null) {
        break missingId;
      }

      id = R.id.tips_explain_register_date;
      TextView tipsExplainRegisterDate = rootView.findViewById(id);
      if (tipsExplainRegisterDate == null) {
        break missingId;
      }

      id = R.id.tips_gender;
      TextView tipsGender = rootView.findViewById(id);
      if (tipsGender == null) {
        break missingId;
      }

      id = R.id.tips_nickname;
      TextView tipsNickname = rootView.findViewById(id);
      if (tipsNickname == null) {
        break missingId;
      }

      id = R.id.tips_portrait;
      TextView tipsPortrait = rootView.findViewById(id);
      if (tipsPortrait == null) {
        break missingId;
      }

      id = R.id.tips_register_date;
      TextView tipsRegisterDate = rootView.findViewById(id);
      if (tipsRegisterDate == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_register_date;
      TextView tvRegisterDate = rootView.findViewById(id);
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

      // Reached only after all 25 lookups succeed. The cast requires a ConstraintLayout root, and
      // the title is passed as its binding object, not as the raw view.
      return new ActivityUserDataBinding((ConstraintLayout) rootView, clEmail, clGender, clNickname,
          clPortrait, clRegisterDate, imgPortrait, binding_includeTitle, tipsEmail, tipsExplainEmail,
          tipsExplainGender, tipsExplainNickname, tipsExplainPortrait, tipsExplainRegisterDate,
          tipsGender, tipsNickname, tipsPortrait, tipsRegisterDate, tvEmail, tvGender, tvNickname,
          tvRegisterDate, vDivider, vDivider3, vDivider5, vDivider6);
    }
    // id still holds the failed lookup, so if tv_email were absent, its full resource name ending
    // in id/tv_email goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding failures surface as NullPointerException. A caller that needs to tolerate a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
