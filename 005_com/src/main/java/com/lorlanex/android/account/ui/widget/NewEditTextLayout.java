/*
 * Input layout with a clear icon and a show-password checkbox around one EditText. The clear icon
 * empties the field. Toggling the checkbox swaps the eye icon and switches the field between plain
 * and masked display. It then keeps the cursor at the end and reports the new state through
 * OnEditViewClickListener. setIsShowVisible decides whether the checkbox takes part; either way
 * both icons end up hidden, so callers show them through the getters.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlanex.android.account.R;

public class NewEditTextLayout extends RelativeLayout {

    public void setOnEditViewClickListener(OnEditViewClickListener listener){
        mOnEditViewClickListener = listener;
    }

    /**
     * Public as well as settable; when null, checkbox changes still switch the display but report
     * nothing.
     */
    public OnEditViewClickListener mOnEditViewClickListener;

    private CheckBox mVisibleCheckBox;
    private EditText mEditText;
    private ImageView mClearImageView;

    private Context mContext;

    private boolean mIsShowVisible = true;

    public NewEditTextLayout(Context context) {
        this(context, null);
    }

    public NewEditTextLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public NewEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.account_widget_edit_text_layout,this,true);
        mEditText = findViewById(R.id.edit_text);
        mVisibleCheckBox = findViewById(R.id.show_password_state_image);
        mClearImageView = findViewById(R.id.clear_img_view);
        mClearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mVisibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    //显示密码文字
                    mVisibleCheckBox.setBackgroundResource(R.mipmap.account_eye_show);
                    // HideReturnsTransformationMethod shows the typed characters, while
                    // PasswordTransformationMethod in the other branch masks them.
                    mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    mVisibleCheckBox.setBackgroundResource(R.mipmap.account_eye_hide);
                    mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor after the last character once the display mode has changed.
                mEditText.setSelection(mEditText.getText().length());
                if(mOnEditViewClickListener != null){
                    mOnEditViewClickListener.onVisibleCheckBox(isChecked);
                }
            }
        });
    }

    /**
     * With false, the checkbox is removed from layout and the clear icon is pinned to the right
     * edge with no right margin to take its place. With true, both keep their layout positions but
     * start invisible.
     */
    public void setIsShowVisible(boolean isShowVisible){
        if(!isShowVisible){
            mVisibleCheckBox.setVisibility(GONE);

            // LayoutParams here resolves to RelativeLayout.LayoutParams, which is what allows
            // addRule.
            LayoutParams layoutParams = (LayoutParams) mClearImageView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,TRUE);
            layoutParams.rightMargin = 0;
            mClearImageView.setLayoutParams(layoutParams);

            mClearImageView.setVisibility(INVISIBLE);
        }else{
            mClearImageView.setVisibility(INVISIBLE);
            mVisibleCheckBox.setVisibility(INVISIBLE);
        }
    }

    public CheckBox getVisibleCheckBox(){
        return mVisibleCheckBox;
    }

    public ImageView getClearImageView(){
        return mClearImageView;
    }

    public EditText getEditText(){
        return mEditText;
    }

    public interface OnEditViewClickListener{
        void onVisibleCheckBox(boolean isChecked);
    }
}
