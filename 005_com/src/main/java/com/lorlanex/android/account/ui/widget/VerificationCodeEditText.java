/*
 * An AppCompatEditText that forwards every text change to one listener and signals completion
 * whenever the text length equals CODE_LENGTH.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code input: reports each change, and reports the code once all its digits (6) are typed.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;

    private VerificationAction.OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText look when the view is built from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    mListener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly six characters, not only the first. For
                // example, retyping one digit of a full code reports it again, while text of any
                // other length, seven characters included, reports nothing.
                if (mListener != null && s.length() == CODE_LENGTH) {
                    mListener.onInputCompleted(s);
                }
            }
        });
    }

    /**
     * Only one listener is held: setting another replaces it, and null stops reporting.
     */
    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }
}
