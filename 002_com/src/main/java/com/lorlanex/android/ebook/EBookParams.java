/*
 * Groups of int constants, each checked by an IntDef annotation: bottom toolbar panels, font
 * padding, line height, reader theme and note operation type. Source retention means the
 * annotations only guide lint and the compiler. At runtime these are plain ints, so any int can
 * still be passed.
 */
package com.lorlanex.android.ebook;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 电子书的一些全局变量
 */

public class EBookParams {

    /**
     * NONE is -1 so it stays apart from the panel values 0 to 4, which lets -1 mean no panel is
     * selected.
     */
    @IntDef(value = {
            BOTTOM_ITEM_TYPE.NONE,
            BOTTOM_ITEM_TYPE.CATALOGUE,
            BOTTOM_ITEM_TYPE.NOTE,
            BOTTOM_ITEM_TYPE.PROGRESS,
            BOTTOM_ITEM_TYPE.BRIGHTNESS,
            BOTTOM_ITEM_TYPE.FONT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BOTTOM_ITEM_TYPE {
        /**
         * none
         */
         int NONE = -1;
        /**
         * 目录
         */
         int CATALOGUE = 0;
        /**
         * 笔记
         */
         int NOTE = 1;
        /**
         * 进度控制
         */
         int PROGRESS = 2;
        /**
         * 亮度控制
         */
         int BRIGHTNESS = 3;
        /**
         * 字号控制
         */
         int FONT = 4;
    }

    /**
     * Three padding steps from 0 to 2; code comparing them can rely on SMALL < MEDIUM < LARGE.
     */
    @IntDef(value = {
            FONT_PADDING.SMALL,
            FONT_PADDING.MEDIUM,
            FONT_PADDING.LARGE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FONT_PADDING {
        /**
         * 间距 small
         */
          int SMALL = 0;
        /**
         * 间距 medium
         */
          int MEDIUM = 1;
        /**
         * 间距 large
         */
          int LARGE = 2;

    }

    /**
     * Line height steps 0 to 2, ordered from TIGHT to LOOSE.
     */
    @IntDef(value = {
            LINE_HEIGHT.TIGHT,
            LINE_HEIGHT.NORMAL,
            LINE_HEIGHT.LOOSE
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface LINE_HEIGHT {
        /**
         * 行距 tight
         */
         int TIGHT = 0;
        /**
         * 行距 normal
         */
         int NORMAL = 1;
        /**
         * 行距 loose
         */
         int LOOSE = 2;
    }

    /**
     * Theme values start at 1, so 0 is not among the accepted themes.
     */
    @IntDef(value = {
            THEME.WHITE,
            THEME.YELLOW,
            THEME.BLACK
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface THEME {
        /**
         * 主题 WHITE
         */
          int WHITE = 1;
        /**
         * 主题 YELLOW
         */
         int YELLOW=2;
        /**
         * 主题 BLACK
         */
         int BLACK = 3;
    }


    /**
     * These values are compared with EBookNote.operateType; isDeleteOperateType tests DELETE (3),
     * and the test screen sends 1 for ADD.
     */
    @IntDef(value = {
            NOTE_OPERATE_TYPE.ADD,
            NOTE_OPERATE_TYPE.MODIFY,
            NOTE_OPERATE_TYPE.DELETE
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface NOTE_OPERATE_TYPE {
        /**
         * 1-新增 ADD
         */
         int ADD = 1;
        /**
         * 2-修改 MODIFY
         */
         int MODIFY = 2;
        /**
         * 3-删除 DELETE
         */
         int DELETE= 3;
    }
}
