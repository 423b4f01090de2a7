/*
 * Wraps an EditText declared as a child in XML and moves it into an inner frame container. Around
 * it sit an optional label, a clear icon and an eye checkbox that switches password masking. The
 * constructor inflates the layout, applies the XML attributes and wires the eye and clear clicks.
 * Those clicks act on mEditText only after addView has captured it. addView intercepts any
 * EditText child and attaches a watcher. The watcher forwards afterTextChanged to one external
 * watcher and shows or hides the clear and eye views depending on whether the text is empty. Other
 * children are added to the RelativeLayout as usual.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

public class HqTextInputLayout extends RelativeLayout {
    private CheckBox mEye;
    private ImageView mClean;
    private TextView mLabel;
    private EditText mEditText;
    private FrameLayout mEtContainer;
    /**
     * When false, text changes no longer update the clear and eye visibility. The external watcher
     * is still notified.
     */
    private boolean showCleanBtn = true;
    private boolean isPasswordMode = false;
    /**
     * Only one external watcher is held, and only its afterTextChanged is called.
     */
    private TextWatcher mWatcher;

    public HqTextInputLayout(Context context) {
        this(context, null);
    }

    public HqTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(17)
    public HqTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.platform_widget_hq_text_input_layout, this);
        mLabel = (TextView) findViewById(R.id.tv_label);
        // The label stays hidden unless a non-empty labelText attribute is given.
        mLabel.setVisibility(View.GONE);
        mClean = (ImageView) findViewById(R.id.iv_clean);
        // INVISIBLE keeps the icon's space in the layout, so the field does not shift when the
        // icon appears.
        mClean.setVisibility(View.INVISIBLE);
        mEye = (CheckBox) findViewById(R.id.cb_eye);
        mEtContainer = (FrameLayout) findViewById(R.id.et_container);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HqTextInputLayout);
        int count = a.getIndexCount();
        // Loops over only the attributes present in XML, so the default arguments below are just
        // fallbacks and unset attributes leave the inflated layout untouched.
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HqTextInputLayout_labelText) {
                String labelText = a.getString(attr);
                if (!TextUtils.isEmpty(labelText)) {
                    mLabel.setVisibility(View.VISIBLE);
                    mLabel.setText(labelText);
                }
            } else if (attr == R.styleable.HqTextInputLayout_labelTextColor) {
                int labelTextColor = a.getColor(attr, 0);
                mLabel.setTextColor(labelTextColor);
            } else if (attr == R.styleable.HqTextInputLayout_labelTextSize) {
                // The size is applied in raw pixels. The fallback 12 therefore means 12 px, not 12
                // sp.
                int labelTextSize = a.getDimensionPixelSize(attr, 12);
                mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            } else if (attr == R.styleable.HqTextInputLayout_cleanIcon) {
                Drawable cleanIcon = a.getDrawable(attr);
                mClean.setImageDrawable(cleanIcon);
            } else if (attr == R.styleable.HqTextInputLayout_labelWidth) {
                int labelWidth = a.getDimensionPixelSize(attr, DisplayUtils.dip2px(context, 90.0F));
                // The cast requires the label's parent in the inflated layout to be a
                // RelativeLayout. Otherwise it throws ClassCastException.
                RelativeLayout.LayoutParams labelLayoutParams = (LayoutParams) mLabel.getLayoutParams();
                labelLayoutParams.width = labelWidth;
                mLabel.setLayoutParams(labelLayoutParams);
            } else if (attr == R.styleable.HqTextInputLayout_labelGravity) {
                int labelGravity = a.getInt(attr, 0);
                // 0 right-aligns the label and 1 left-aligns it. Any other value leaves the
                // gravity unchanged.
                switch (labelGravity) {
                    case 0:
                        mLabel.setGravity(Gravity.RIGHT);
                        break;
                    case 1:
                        mLabel.setGravity(Gravity.LEFT);
                        break;
                    default:
                        break;
                }
            } else if (attr == R.styleable.HqTextInputLayout_labelMarginRight) {
                int layoutMarginRigth = a.getDimensionPixelSize(attr, DisplayUtils.dip2px(context, 20.0F));
                RelativeLayout.LayoutParams labelLayoutParams = (LayoutParams) mLabel.getLayoutParams();
                labelLayoutParams.rightMargin = layoutMarginRigth;
                mLabel.setLayoutParams(labelLayoutParams);
            } else if (attr == R.styleable.HqTextInputLayout_passwordMode) {
                isPasswordMode = a.getBoolean(attr, false);
            }
        }
        a.recycle();
        // Runs after the loop because passwordMode can appear at any position among the
        // attributes.
        if (isPasswordMode) {
            mEye.setVisibility(View.VISIBLE);
            mEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked shows plain text and unchecked masks it. Each branch moves the
                    // cursor to the end of the text after the switch. Nothing happens before an
                    // EditText child has been added.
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
            mEye.setVisibility(View.GONE);
        }
        mClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditText != null) {
                    // Clearing the text also fires the watcher. The explicit hide still covers the
                    // case where showCleanBtn is false and the watcher returns early.
                    mEditText.setText(null);
                    mClean.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void addView(View child, int index, final ViewGroup.LayoutParams params) {
        // Child views from XML reach this overload during inflation. Any EditText is taken over,
        // and every other view is added normally.
        if (child instanceof EditText) {

            mEditText = (EditText) child;
            // If the child has no layout params yet, they are built from the ones passed in.
            // Margins are kept when those are MarginLayoutParams.
            LayoutParams layoutParams = (LayoutParams) mEditText.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = params instanceof ViewGroup.MarginLayoutParams
                        ? new LayoutParams((ViewGroup.MarginLayoutParams) params)
                        : new LayoutParams(params);
            }
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Forwarding happens before the showCleanBtn check, so the external watcher is
                    // notified even when the clear button is disabled.
                    if (mWatcher != null) {
                        mWatcher.afterTextChanged(editable);
                    }

                    if (!showCleanBtn) {
                        return;
                    }
                    String s = editable.toString();
                    // Empty text hides the clear icon and also hides the eye, even in password
                    // mode. Non-empty text shows the clear icon, and shows the eye only in
                    // password mode.
                    if (TextUtils.isEmpty(s)) {
                        mClean.setVisibility(View.INVISIBLE);
                        mEye.setVisibility(View.GONE);
                    } else {
                        mClean.setVisibility(View.VISIBLE);
                        if (isPasswordMode) {
                            mEye.setVisibility(View.VISIBLE);
                        } else {
                            mEye.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Starts masked, which matches the eye checkbox's unchecked state.
            if (isPasswordMode) {
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The EditText goes into the inner container rather than this layout, so the index
            // argument is not used.
            mEtContainer.addView(mEditText, layoutParams);
        } else {
            super.addView(child, index, params);
        }

    }

    /**
     * Enabling shows the clear icon at once, even over empty text. Disabling hides it and stops
     * the watcher from showing it again.
     */
    public void setCleanEnable(boolean enable) {
        showCleanBtn = enable;
        mClean.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Replaces any watcher set before.
        mWatcher = watcher;
    }
}
