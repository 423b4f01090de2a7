/*
 * Lays out a form row: a generated label TextView on the left, an EditText child to its right and
 * an optional clear button at the right edge. The constructor builds the label and styles it from
 * the TextInputLayout XML attributes. The EditText and clear button are positioned when an
 * EditText is added as a child, usually during inflation. The button stays hidden while the field
 * is empty and appears only if a cleanIcon attribute was supplied.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

public class TextInputLayout extends RelativeLayout {

	private EditText mEditText;
	private ImageButton mCleanBtn;

	private TextView mLabel;
	private int mLabelViewId;

	private boolean showCleanBtn=false;

	public TextInputLayout(Context context) {
		this(context, null);
	}

	public TextInputLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public TextInputLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// init the label text view
		mLabel = new TextView(context);
		// The generated id lets the EditText be placed with RIGHT_OF against the label.
		mLabelViewId = View.generateViewId();
		mLabel.setId(mLabelViewId);

		LayoutParams labelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Width is 70dp unless labelWidth is set, and the start margin of 40 is raw pixels, not
		// dp.
		labelLayoutParams.width = DisplayUtils.dip2px(context, 70);
		labelLayoutParams.addRule(CENTER_VERTICAL);
		MarginLayoutParamsCompat.setMarginStart(labelLayoutParams, 40);
		// This goes through the addView override below, which hands any view that is not an
		// EditText straight to RelativeLayout.
		addView(mLabel, labelLayoutParams);

		// init the clean button
		mCleanBtn = new ImageButton(context);
		ViewCompat.setBackground(mCleanBtn, null);
		mCleanBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEditText != null) {
					// Clearing the text fires afterTextChanged with an empty value, which hides
					// the button again.
					mEditText.setText(null);
				}
			}
		});

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextInputLayout);
		int n = a.getIndexCount();
		// getIndex walks only the attributes actually set, so each branch runs only when its
		// attribute appears in XML or a style.
		for (int i = 0; i<n; i++) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.TextInputLayout_labelText) {
				String labelText = a.getString(attr);
				mLabel.setText(labelText);
			} else if (attr == R.styleable.TextInputLayout_labelTextColor) {
				int labelTextColor = a.getColor(attr, 0);
				mLabel.setTextColor(labelTextColor);
			} else if (attr == R.styleable.TextInputLayout_labelTextSize) {
				int labelTextSize = a.getDimensionPixelSize(attr, 12);
				mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
			} else if (attr == R.styleable.TextInputLayout_cleanIcon) {
				// afterTextChanged checks this flag, so without a cleanIcon the button is never
				// shown.
				showCleanBtn = true;
				Drawable cleanIcon = a.getDrawable(attr);
				mCleanBtn.setImageDrawable(cleanIcon);
			} else if (attr == R.styleable.TextInputLayout_labelWidth) {
				int labelWidth = a.getDimensionPixelSize(attr, DisplayUtils.dip2px(context, 90));
				labelLayoutParams = (LayoutParams)mLabel.getLayoutParams();
				labelLayoutParams.width = labelWidth;
				mLabel.setLayoutParams(labelLayoutParams);
			} else if (attr == R.styleable.TextInputLayout_labelGravity) {
				int labelGravity = a.getInt(attr, 0);
				// 0 right-aligns the label text and 1 left-aligns it; any other value leaves the
				// gravity unchanged.
				switch (labelGravity) {
					case 0:
						mLabel.setGravity(Gravity.RIGHT);
						break;
					case 1:
						mLabel.setGravity(Gravity.LEFT);
						break;
				}
			} else if (attr == R.styleable.TextInputLayout_labelMarginRight) {
				int layoutMarginRith = a.getDimensionPixelSize(attr, DisplayUtils.dip2px(context, 20));
				labelLayoutParams = (LayoutParams) mLabel.getLayoutParams();
				labelLayoutParams.rightMargin = layoutMarginRith;

				mLabel.setLayoutParams(labelLayoutParams);
			}
		}
		// Returns the TypedArray to the framework for reuse, so it must not be read after this.
		a.recycle();
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// ViewGroup's other addView overloads and XML inflation all end up here, so an EditText is
		// caught however it is added.
		if (child instanceof EditText) {
			mEditText = (EditText) child;
			LayoutParams layoutParams = (LayoutParams) mEditText.getLayoutParams();
			if (layoutParams == null) {
				// The child's own params are preferred; otherwise the passed ones are converted,
				// keeping margins when they carry them.
				layoutParams = params instanceof ViewGroup.MarginLayoutParams
						? new LayoutParams((ViewGroup.MarginLayoutParams) params)
						: new LayoutParams(params);
			}
			layoutParams.addRule(CENTER_VERTICAL);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, mLabelViewId);

			mEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (!showCleanBtn){return;}
					String text = editable.toString();
					if (TextUtils.isEmpty(text)) {
						mCleanBtn.setVisibility(GONE);
					} else {
						mCleanBtn.setVisibility(VISIBLE);
					}
				}
			});

			super.addView(child, index, layoutParams);


			LayoutParams cleanBtnLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			cleanBtnLayoutParams.addRule(CENTER_VERTICAL);
			cleanBtnLayoutParams.addRule(ALIGN_PARENT_RIGHT);
			MarginLayoutParamsCompat.setMarginEnd(cleanBtnLayoutParams, 20);

			// This re-enters addView, but an ImageButton is not an EditText, so it takes the else
			// branch; the end margin of 20 is raw pixels.
			addView(mCleanBtn, cleanBtnLayoutParams);
			mCleanBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			// The button starts hidden, and the text watcher shows it once the field has text.
			mCleanBtn.setVisibility(GONE);
		} else {
			super.addView(child, index, params);
		}
	}
}
