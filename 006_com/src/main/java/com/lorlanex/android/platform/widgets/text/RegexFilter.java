/*
 * An InputFilter that rejects an edit when the resulting text (the current text with the changed
 * range replaced) does not fully match the regular expression; deletions are checked the same way.
 */
package com.lorlanex.android.platform.widgets.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 正则过滤
 */
public class RegexFilter implements InputFilter {

    private final String mRegex;

    public RegexFilter(String regex){
        this.mRegex = regex;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //以前的字符串 + 即将输入的字符串
        String sourceText = new StringBuffer(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        // 若不匹配正则，则返回一个空字符串；返回null，则接受输入
        return !sourceText.matches(mRegex) ? "" : null;
    }
}
