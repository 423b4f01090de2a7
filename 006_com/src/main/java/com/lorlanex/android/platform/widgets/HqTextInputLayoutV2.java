/*
 * Works like HqTextInputLayout, but on a ConstraintLayout with view binding, and it adds an error
 * tip text and an error bottom line. The constructor reads the same styleable, including
 * errorTipsText. It wires the eye and clear clicks and starts with the error views hidden. addView
 * takes any EditText child, gives it a left padding equal to the label width and attaches the same
 * watcher. The watcher forwards afterTextChanged and toggles the clear and eye views by whether
 * the text is empty. It then moves the EditText into the bound container. showErrorTips and
 * hideErrorTips switch the error views on and off after setup.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widget.databinding.PlatformWidgetHqTextInputLayoutV2Binding;

public class HqTextInputLayoutV2 extends ConstraintLayout {

    private PlatformWidgetHqTextInputLayoutV2Binding mBinding;
    /**
     * Stays 0 unless labelWidth is set in XML. It is later reused as the EditText's left padding.
     */
    private int mLabelWidth;
    private boolean showCleanBtn = true;
    private boolean isPasswordMode = false;
    private TextWatcher mWatcher;

    private EditText mEditText;

    public HqTextInputLayoutV2(Context context) {
        this(context, null);
    }

    public HqTextInputLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(17)
    public HqTextInputLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = PlatformWidgetHqTextInputLayoutV2Binding.inflate(LayoutInflater.from(context), this, true);
        // Uses the same styleable as HqTextInputLayout. The errorTipsText attribute is handled
        // only here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HqTextInputLayout);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HqTextInputLayout_labelText) {
                String labelText = a.getString(attr);
                if (!TextUtils.isEmpty(labelText)) {
                    mBinding.tvLabel.setVisibility(View.VISIBLE);
                    mBinding.tvLabel.setText(labelText);
                }
            } else if (attr == R.styleable.HqTextInputLayout_labelTextColor) {
                int labelTextColor = a.getColor(attr, 0);
                mBinding.tvLabel.setTextColor(labelTextColor);
            } else if (attr == R.styleable.HqTextInputLayout_labelTextSize) {
                // Applied in raw pixels, so the fallback 12 means 12 px.
                int labelTextSize = a.getDimensionPixelSize(attr, 12);
                mBinding.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            } else if (attr == R.styleable.HqTextInputLayout_cleanIcon) {
                Drawable cleanIcon = a.getDrawable(attr);
                mBinding.ivClean.setImageDrawable(cleanIcon);
            } else if (attr == R.styleable.HqTextInputLayout_labelWidth) {
                // Stored as well as applied, because addView runs after the constructor and needs
                // this width for the EditText's padding.
                mLabelWidth = a.getDimensionPixelSize(attr, DisplayUtils.dip2px(context, 90.0F));
                ViewGroup.LayoutParams labelLayoutParams = mBinding.tvLabel.getLayoutParams();
                labelLayoutParams.width = mLabelWidth;
                mBinding.tvLabel.setLayoutParams(labelLayoutParams);
            } else if (attr == R.styleable.HqTextInputLayout_labelGravity) {
                int labelGravity = a.getInt(attr, 0);
                switch (labelGravity) {
                    case 0:
                        mBinding.tvLabel.setGravity(Gravity.RIGHT);
                        break;
                    case 1:
                        mBinding.tvLabel.setGravity(Gravity.LEFT);
                        break;
                    default:
                        break;
                }
            } else if (attr == R.styleable.HqTextInputLayout_labelMarginRight) {
                int layoutMarginRigth = a.getDimensionPixelSize(attr, DisplayUtils.dip2px(context, 20.0F));
                // The cast needs the label's layout params to be ConstraintLayout params to reach
                // rightMargin. Otherwise it throws ClassCastException.
                LayoutParams labelLayoutParams = (LayoutParams) mBinding.tvLabel.getLayoutParams();
                labelLayoutParams.rightMargin = layoutMarginRigth;
                mBinding.tvLabel.setLayoutParams(labelLayoutParams);
            } else if (attr == R.styleable.HqTextInputLayout_passwordMode) {
                isPasswordMode = a.getBoolean(attr, false);
            } else if(attr == R.styleable.HqTextInputLayout_errorTipsText) {
                // The tip text is only stored here. It stays hidden until showErrorTips is called.
                String errorTips = a.getString(attr);
                if(!TextUtils.isEmpty(errorTips)) {
                    mBinding.tvErrorTips.setText(errorTips);
                }
            }
        }
        a.recycle();
        // Runs after the loop because passwordMode can appear anywhere among the attributes.
        if (isPasswordMode) {
            mBinding.cbEye.setVisibility(View.VISIBLE);
            mBinding.cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked shows plain text and unchecked masks it, with the cursor moved to
                    // the end of the text. Nothing happens before an EditText child exists.
                    if (mEditText != null) {
                        if (isChecked) {
                            mEditText.setTransformationMethod(null);
                            mEditText.setSelection(mEditText.length());
                        } else {
                            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            mEditText.setSelection(mEditText.length());
                        }
                    }
                }
            });
        } else {
            mBinding.cbEye.setVisibility(View.GONE);
        }
        // Error views start hidden, whatever the inflated layout declares.
        hideErrorTips();
        mBinding.ivClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditText != null) {
                    // Clearing also fires the watcher. The explicit hide covers the case where
                    // showCleanBtn is false.
                    mEditText.setText(null);
                    mBinding.ivClean.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void addView(View child, int index, final ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {

            mEditText = (EditText) child;
            // The cast throws if the child already carries params of another type. When the params
            // are null, they are built from those passed in, without copying margins separately.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEditText.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ConstraintLayout.LayoutParams(params);
            }
            // Only the left padding is replaced, and any left padding from XML is lost. For
            // example, with labelWidth 90dp at density 2 the left padding becomes 180 px. Without
            // the attribute it becomes 0.
            mEditText.setPadding(mLabelWidth, mEditText.getPaddingTop(), mEditText.getPaddingRight(), mEditText.getPaddingBottom());
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The external watcher is notified before the showCleanBtn check, so it keeps
                    // receiving changes even when the clear button is disabled.
                    if (mWatcher != null) {
                        mWatcher.afterTextChanged(editable);
                    }

                    if (!showCleanBtn) {
                        return;
                    }
                    String s = editable.toString();
                    // Empty text hides both the clear icon and the eye. Non-empty text shows the
                    // clear icon, and shows the eye only in password mode.
                    if (TextUtils.isEmpty(s)) {
                        mBinding.ivClean.setVisibility(View.INVISIBLE);
                        mBinding.cbEye.setVisibility(View.GONE);
                    } else {
                        mBinding.ivClean.setVisibility(View.VISIBLE);
                        if (isPasswordMode) {
                            mBinding.cbEye.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.cbEye.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Starts masked, which matches the unchecked eye.
            if (isPasswordMode) {
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The EditText is placed in the bound container, so the index argument is not used.
            mBinding.etContainer.addView(mEditText, layoutParams);
        } else {
            super.addView(child, index, params);
        }

    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Replaces any earlier watcher, and only its afterTextChanged is called.
        mWatcher = watcher;
    }

    public void showErrorTips() {
        // The tip text is shown only when errorTipsText supplied a non-empty string. The bottom
        // line is shown in every case.
        if(!TextUtils.isEmpty(mBinding.tvErrorTips.getText())) {
            mBinding.tvErrorTips.setVisibility(VISIBLE);
        }
        mBinding.ivErrorBottomLine.setVisibility(VISIBLE);
    }

    public void hideErrorTips() {
        // Hides both error views whether or not they are showing.
        mBinding.tvErrorTips.setVisibility(GONE);
        mBinding.ivErrorBottomLine.setVisibility(GONE);
    }
}
