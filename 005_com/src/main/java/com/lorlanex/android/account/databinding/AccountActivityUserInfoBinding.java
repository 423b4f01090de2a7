/*
 * Wraps the inflated user info layout and gives typed references to its child views, so callers
 * don't repeat lookups. Callers go through inflate, which inflates the layout and passes its root
 * to bind; bind can also be called directly on a view that was already inflated. bind looks up
 * each child by ID in a fixed order. It then either builds the binding with all of them or throws
 * naming the first one absent. The fields are final and set once in the private constructor, so a
 * binding keeps pointing at the views found at bind time.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.widget.SimpleSegmentedBarView;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

/**
 * Implements ViewBinding, whose getRoot contract lets generic code reach the top-level view
 * without knowing this type.
 */
public final class AccountActivityUserInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts its argument to LinearLayout, so the layout must have
   * a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled by bind from the view with the matching ID and is never null once
   * the binding exists.
   */
  @NonNull
  public final UserInfoItemLayout layoutApplyplace;

  @NonNull
  public final UserInfoItemLayout layoutAvatar;

  @NonNull
  public final UserInfoItemLayout layoutBirthday;

  @NonNull
  public final UserInfoItemLayout layoutEducation;

  @NonNull
  public final UserInfoItemLayout layoutEmail;

  @NonNull
  public final UserInfoItemLayout layoutEmploymentYear;

  @NonNull
  public final UserInfoItemLayout layoutExamIntention;

  @NonNull
  public final UserInfoItemLayout layoutGraduationYear;

  @NonNull
  public final UserInfoItemLayout layoutIndustry;

  @NonNull
  public final UserInfoItemLayout layoutNickname;

  @NonNull
  public final UserInfoItemLayout layoutPosition;

  @NonNull
  public final UserInfoItemLayout layoutPrefessional;

  @NonNull
  public final UserInfoItemLayout layoutSex;

  @NonNull
  public final SimpleSegmentedBarView simpleBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBasicInfo;

  @NonNull
  public final TextView tvExamInfo;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  /**
   * Private, so a binding can only be made by bind after every view has been found; it only stores
   * the references passed in.
   */
  private AccountActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull UserInfoItemLayout layoutApplyplace, @NonNull UserInfoItemLayout layoutAvatar,
      @NonNull UserInfoItemLayout layoutBirthday, @NonNull UserInfoItemLayout layoutEducation,
      @NonNull UserInfoItemLayout layoutEmail, @NonNull UserInfoItemLayout layoutEmploymentYear,
      @NonNull UserInfoItemLayout layoutExamIntention,
      @NonNull UserInfoItemLayout layoutGraduationYear,
      @NonNull UserInfoItemLayout layoutIndustry, @NonNull UserInfoItemLayout layoutNickname,
      @NonNull UserInfoItemLayout layoutPosition, @NonNull UserInfoItemLayout layoutPrefessional,
      @NonNull UserInfoItemLayout layoutSex, @NonNull SimpleSegmentedBarView simpleBarView,
      @NonNull TitleBar titleBar, @NonNull TextView tvBasicInfo, @NonNull TextView tvExamInfo,
      @NonNull TextView tvTips, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.layoutApplyplace = layoutApplyplace;
    this.layoutAvatar = layoutAvatar;
    this.layoutBirthday = layoutBirthday;
    this.layoutEducation = layoutEducation;
    this.layoutEmail = layoutEmail;
    this.layoutEmploymentYear = layoutEmploymentYear;
    this.layoutExamIntention = layoutExamIntention;
    this.layoutGraduationYear = layoutGraduationYear;
    this.layoutIndustry = layoutIndustry;
    this.layoutNickname = layoutNickname;
    this.layoutPosition = layoutPosition;
    this.layoutPrefessional = layoutPrefessional;
    this.layoutSex = layoutSex;
    this.simpleBarView = simpleBarView;
    this.titleBar = titleBar;
    this.tvBasicInfo = tvBasicInfo;
    this.tvExamInfo = tvExamInfo;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AccountActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so that inflate returns the inflated root rather than the
    // parent, while the parent is still used to build the root's layout params; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.account_activity_user_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound whether or not it was attached, so the binding always wraps the
    // layout itself and never the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected IDs, such as a layout already set as a
   * content view; findViewById searches rootView and its descendants.
   */
  @NonNull
  public static AccountActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Breaking out of this labeled block skips the return and falls to the throw below, with
    // missingId still naming the view whose lookup failed.
    missingId: {
      missingId = "layoutApplyplace";
      UserInfoItemLayout layoutApplyplace = rootView.findViewById(R.id.layout_applyplace);
      if (layoutApplyplace == null) {
        break missingId;
      }

      // missingId is updated before each lookup, so the first absent view is the one reported and
      // later IDs are not checked; for example, if only layout_avatar is absent, the message reads
      // Missing required view with ID: layoutAvatar.
      missingId = "layoutAvatar";
      UserInfoItemLayout layoutAvatar = rootView.findViewById(R.id.layout_avatar);
      if (layoutAvatar == null) {
        break missingId;
      }

      missingId = "layoutBirthday";
      UserInfoItemLayout layoutBirthday = rootView.findViewById(R.id.layout_birthday);
      if (layoutBirthday == null) {
        break missingId;
      }

      missingId = "layoutEducation";
      UserInfoItemLayout layoutEducation = rootView.findViewById(R.id.layout_education);
      if (layoutEducation == null) {
        break missingId;
      }

      missingId = "layoutEmail";
      UserInfoItemLayout layoutEmail = rootView.findViewById(R.id.layout_email);
      if (layoutEmail == null) {
        break missingId;
      }

      missingId = "layoutEmploymentYear";
      UserInfoItemLayout layoutEmploymentYear = rootView.findViewById(R.id.layout_employment_year);
      if (layoutEmploymentYear == null) {
        break missingId;
      }

      missingId = "layoutExamIntention";
      UserInfoItemLayout layoutExamIntention = rootView.findViewById(R.id.layout_exam_intention);
      if (layoutExamIntention == null) {
        break missingId;
      }

      missingId = "layoutGraduationYear";
      UserInfoItemLayout layoutGraduationYear = rootView.findViewById(R.id.layout_graduation_year);
      if (layoutGraduationYear == null) {
        break missingId;
      }

      missingId = "layoutIndustry";
      UserInfoItemLayout layoutIndustry = rootView.findViewById(R.id.layout_industry);
      if (layoutIndustry == null) {
        break missingId;
      }

      missingId = "layoutNickname";
      UserInfoItemLayout layoutNickname = rootView.findViewById(R.id.layout_nickname);
      if (layoutNickname == null) {
        break missingId;
      }

      missingId = "layoutPosition";
      UserInfoItemLayout layoutPosition = rootView.findViewById(R.id.layout_position);
      if (layoutPosition == null) {
        break missingId;
      }

      missingId = "layoutPrefessional";
      UserInfoItemLayout layoutPrefessional = rootView.findViewById(R.id.layout_prefessional);
      if (layoutPrefessional == null) {
        break missingId;
      }

      missingId = "layoutSex";
      UserInfoItemLayout layoutSex = rootView.findViewById(R.id.layout_sex);
      if (layoutSex == null) {
        break missingId;
      }

      missingId = "simpleBarView";
      SimpleSegmentedBarView simpleBarView = rootView.findViewById(R.id.simple_bar_view);
      if (simpleBarView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvBasicInfo";
      TextView tvBasicInfo = rootView.findViewById(R.id.tv_basic_info);
      if (tvBasicInfo == null) {
        break missingId;
      }

      missingId = "tvExamInfo";
      TextView tvExamInfo = rootView.findViewById(R.id.tv_exam_info);
      if (tvExamInfo == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTips2";
      TextView tvTips2 = rootView.findViewById(R.id.tv_tips2);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new AccountActivityUserInfoBinding((LinearLayout) rootView, layoutApplyplace,
          layoutAvatar, layoutBirthday, layoutEducation, layoutEmail, layoutEmploymentYear,
          layoutExamIntention, layoutGraduationYear, layoutIndustry, layoutNickname, layoutPosition,
          layoutPrefessional, layoutSex, simpleBarView, titleBar, tvBasicInfo, tvExamInfo, tvTips,
          tvTips2);
    }
    // The message uses the Java field name, not the resource ID name, so a missing tv_tips2
    // reports tvTips2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
