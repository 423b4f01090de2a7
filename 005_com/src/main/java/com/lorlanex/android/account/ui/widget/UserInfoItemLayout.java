/*
 * A profile row view that inflates its layout and takes its left label from the android:text
 * attribute in XML. The page can then set or read the right-hand value text, or switch that side
 * to the current user's avatar loaded with Glide.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.databinding.AccountWidgetUserInfoItemBinding;
import com.lorlanex.android.account.util.UserStore;

/**
 * One row of the profile page: the label (android:text) on the left, the value or the avatar on
 * the right, and an arrow.
 */
public class UserInfoItemLayout extends FrameLayout {

    private final AccountWidgetUserInfoItemBinding mBinding;

    public UserInfoItemLayout(Context context) {
        this(context, null);
    }

    public UserInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = AccountWidgetUserInfoItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The label is read once, at construction. A row without android:text gets null here,
        // which leaves the label empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItemLayout);
        mBinding.tvLeft.setText(a.getText(R.styleable.UserInfoItemLayout_android_text));
        // The TypedArray must be recycled once read, and nothing uses it after this.
        a.recycle();
    }

    public void upDateRightText(String text) {
        mBinding.tvInfo.setText(text);
    }

    public String getRightText() {
        // Returns whatever tvInfo currently displays: the last upDateRightText value, or the
        // layout's own text if none was set.
        return mBinding.tvInfo.getText().toString();
    }

    /** Shows the current user's avatar in place of the value text. */
    public void updateAvatar() {
        // tvInfo is hidden and nothing in this class shows it again, so a row switched to the
        // avatar stays an avatar row.
        mBinding.tvInfo.setVisibility(View.GONE);
        mBinding.userInfoChangeHeaderLayout.setVisibility(View.VISIBLE);
        // The placeholder image shows while the avatar loads, and dontAnimate stops Glide from
        // cross-fading into the ImageView.
        Glide.with(getContext()).load(UserStore.getInstance().getUser().getFace())
                .apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar).dontAnimate())
                .into(mBinding.ivAvatar);
    }
}
