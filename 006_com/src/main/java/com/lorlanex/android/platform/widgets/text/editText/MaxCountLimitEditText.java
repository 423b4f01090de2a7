/*
 * Keeps a maximum input length for an AppCompatEditText so callers can show how many characters
 * remain. The limit comes from setMaxLength, from the android:maxLength XML attribute (read only
 * by the three-argument constructor), or from the first call to getMaxLength, which reads it out
 * of an installed InputFilter.LengthFilter.
 */
package com.lorlanex.android.platform.widgets.text.editText;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class MaxCountLimitEditText extends AppCompatEditText {
    /**
     * 输入框最大长度，-1 表示未设置
     */
    private int mMaxLength = -1;


    /**
     * 用于解析属性中maxLength属性值
     */
    public static final String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";


    public MaxCountLimitEditText(Context context) {
        super(context);

    }

    public MaxCountLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxCountLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the limit from the XML attribute, leaving -1 when it is absent.
        mMaxLength = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", -1);
    }


    /**
     * 动态获取XML设置的最大输入长度,用于动态更新输入字数，未设置时返回200
     */
    public int getMaxLength() {
        // The filter scan runs only while no limit is known, so its result is cached after the
        // first success.
        if (mMaxLength == -1 && getFilters() != null) {
            for (InputFilter filter : getFilters()) {
                if (filter instanceof InputFilter.LengthFilter) {
                    try {
                        // LengthFilter keeps its limit in a private field named mMax, so
                        // reflection is the only way to read it here; a missing field or denied
                        // access is caught and the limit stays -1.
                        Field declaredField = filter.getClass().getDeclaredField("mMax");
                        declaredField.setAccessible(true);
                        if (declaredField.isAccessible()) {
                            mMaxLength = declaredField.getInt(filter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With no attribute, no setter call and no readable LengthFilter, the limit falls back to
        // 200.
        if (mMaxLength == -1) {
            return 200;
        }
        return mMaxLength;
    }

    /**
     * 动态设置最大输入长度,用于动态更新输入字数
     */
    public void setMaxLength(int maxLength) {
        // Changes only the stored value; installed input filters keep their own limit, and passing
        // -1 makes the next getMaxLength rescan the filters.
        this.mMaxLength = maxLength;
    }


}
