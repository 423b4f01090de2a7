/*
 * Contract between a letter-indexed list and its caller: it maps a list position to its section's
 * first letter or that letter's character code, finds the first position of a given letter, and
 * swaps in new SortModel data.
 */
package com.lorlanex.android.account.ui.letter.widget;

import com.lorlanex.android.account.ui.letter.adapter.SortModel;

import java.util.ArrayList;

public interface LetterSection {

    /**
     * 根据ListView的当前位置获取分类的首字母
     */
    String getFirstLetter(int position);

    /**
     * 根据数据内容更新listview内容
     */
    void updateListView(ArrayList<SortModel> list);


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position);
    /**
     * 根据分类的首字母获取其第一次出现该首字母的位置
     */
    public int letterFirstPosition(String s);
}
