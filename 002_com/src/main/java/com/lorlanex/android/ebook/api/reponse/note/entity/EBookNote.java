/*
 * Entity for one note from the pull API, filled by Gson. noteContents holds JSON that getHQMark
 * parses on first use into an HQMark and caches. compareTo orders notes by updateTime, which Gson
 * fills from the JSON key operateDate, so an ascending sort puts the oldest operation first. The
 * boolean helpers test noteType and operateType against the constants here and in EBookParams.
 */
package com.lorlanex.android.ebook.api.reponse.note.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.ebook.EBookParams;

/**
 * 电子书笔记的实体类
 * 为获取的重要data 内容，请求到的这个entity
 */
public class EBookNote implements Comparable<EBookNote>{

    // 笔记类型 1-进度条 2-马克笔 3-划线 4-高亮
    public static final int NOTE_TYPE_PROGRESS = 1;
    /**
     * Value 2 is the bookmark type that isMarkType tests for.
     */
    public static final int NOTE_TYPE_MART = 2;
    public static final int NOTE_TYPE_LINE = 3;
    public static final int NOTE_TYPE_HIGHLIGHT = 4;

    private String bizUuid;             // 笔记的唯一标识
    private long goodsId;               // 所属商品ID
    private String noteContents;        // 笔记内容 具体的content 还得看dataType
    private int noteType;               // 笔记类型 1-进度条 2-马克笔 3-划线 4-高亮
    private long objId;                 // object id, 不能为空，最大长度20
    private int objType;                // object type, 1-电子书，2-班级课程
    /**
     * Gson maps the JSON key operateDate into this field, so ordering and toString use the
     * server's operation time.
     */
    @SerializedName("operateDate")
    private long updateTime;            // 笔记的操作时间
    private int operateType;            // 1-新增 2-修改 3-删除

    /**
     *  获取当前的对象 --> HQMark
     */
    public HQMark getHQMark() {
        // Cached value wins, so a later setNoteContents does not change what this returns.
        if (hqMark != null) {
            return hqMark;
        }
        // Null or empty content returns null without caching, so each call checks again.
        if (TextUtils.isEmpty(noteContents)){
            return null;
        }
        // A parse failure is printed and hqMark stays null, so the call returns null and the next
        // call tries to parse again.
        try {
            Gson gson = new Gson();
            hqMark = gson.fromJson(noteContents, HQMark.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hqMark;
    }

    /**
     * Cache for getHQMark; null until a parse has succeeded.
     */
    private HQMark hqMark;

    public String getBizUuid() {
        return bizUuid;
    }

    public void setBizUuid(String bizUuid) {
        this.bizUuid = bizUuid;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getNoteContents() {
        return noteContents;
    }

    public void setNoteContents(String noteContents) {
        this.noteContents = noteContents;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    /**
     * 是否是书签
     */
    public boolean isMarkType() {
        return noteType == NOTE_TYPE_MART;
    }

    /**
     * 判断当前但笔记是否是删除状态的笔记类型
     */

    public boolean isDeleteOperateType() {
        return operateType == EBookParams.NOTE_OPERATE_TYPE.DELETE;
    }

    /**
     *  是否是进度类型的笔记类型
     */
    public boolean isProgressType() {
        return noteType == NOTE_TYPE_PROGRESS;
    }

    /**
     * 获取全部的笔记类型
     */
    public static String getAllNoteTypeList() {
        // Concatenation after the leading string turns the ints into text, giving "1,2,3,4" for
        // the noteTypeList query.
        return "" + NOTE_TYPE_PROGRESS + "," + NOTE_TYPE_MART + "," + NOTE_TYPE_LINE + "," + NOTE_TYPE_HIGHLIGHT;
    }

    /**
     * 实现比较器接口，比较的是操作时间
     */
    @Override
    public int compareTo(EBookNote o) {
        // Comparing instead of subtracting avoids overflow when a long difference is cast to int;
        // for example 1000 against 500 gives 1, 500 against 1000 gives -1, and equal times give 0.
        if (this.updateTime != o.updateTime) {
            if (this.updateTime > o.updateTime) {
                return 1;
            }
            return -1;
        }
        return 0;
    }

    /**
     * Label used only by toString; an unknown type gives an empty string.
     */
    private String getNoteTypeString () {
        if (noteType == NOTE_TYPE_PROGRESS) {
            return "进度";
        } else if (noteType == NOTE_TYPE_LINE) {
            return "划线";
        } else if (noteType == NOTE_TYPE_MART) {
            return "书签";
        }  else if (noteType == NOTE_TYPE_HIGHLIGHT) {
            return "高亮";
        }
        return "";
    }
    /**
     * Leaves out noteContents and the parsed mark, so logs show identity, type and timing but no
     * note text.
     */
    @Override
    public String toString() {
        return "EBookNote{" +
                "bizUuid='" + bizUuid + '\'' +
                ", goodsId=" + goodsId +
                ", noteType=" + noteType +
                ", noteTypeString=" + getNoteTypeString() +
                ", objId=" + objId +
                ", objType=" + objType +
                ", updateTime=" + updateTime +
                ", operateType=" + operateType +
                '}';
    }
}
