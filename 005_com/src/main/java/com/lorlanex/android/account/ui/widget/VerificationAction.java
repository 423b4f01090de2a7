package com.lorlanex.android.account.ui.widget;

/** What a verification-code input reports. */
public interface VerificationAction {

    interface OnVerificationCodeChangedListener {
        /** The code text changed (as TextWatcher.onTextChanged reports it). */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** All the code's digits are typed. */
        void onInputCompleted(CharSequence s);
    }
}
