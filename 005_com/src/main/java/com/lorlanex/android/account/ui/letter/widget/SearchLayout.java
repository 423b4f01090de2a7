/*
 * Inflates an input box with a clear button and a cancel text, and forwards each edit of the box's
 * text, trimmed, to the listener. Both buttons empty the box, which in turn fires a search with an
 * empty string.
 */
package com.lorlanex.android.account.ui.letter.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlanex.android.account.databinding.AccountWidgetSearchBinding;

/** The search box above a letter-indexed list: reports the text as it is typed; clear and cancel empty it. */
public class SearchLayout extends FrameLayout {

    public interface OnSearchListener {
        void onSearch(String text);
    }

    private final AccountWidgetSearchBinding mBinding;
    private OnSearchListener mOnSearchListener;

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = AccountWidgetSearchBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the untrimmed length. A box holding only spaces therefore
                // still shows the clear button, while the listener receives an empty string.
                mBinding.btnClearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Edits made before a listener is set are neither reported nor replayed later.
                if (mOnSearchListener != null) {
                    mOnSearchListener.onSearch(s.toString().trim());
                }
            }
        });
        OnClickListener clear = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text empties the box and runs afterTextChanged. The listener then
                // sees "", and a list filtered by it goes back to showing everything.
                mBinding.etSearch.setText(null);
            }
        };
        mBinding.btnClearInput.setOnClickListener(clear);
        mBinding.tvCancel.setOnClickListener(clear);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }
}
