/*
 * One icon in the channel grid; HomeMallCategoryViewHolder routes taps using its type, its isAll
 * flag, its category id and its url.
 */
package com.lorlanex.android.examchannel.model;

public interface IChannelIcon {

    String getImageUrl();

    String getTitle();

    String getTag();

    int getSecondCategoryId();

    boolean isAll();

    String getUrl();

    int getType();

    int getTagImageResId();

}
