/*
 * Holds one reading note for a book: progress, bookmark, underline or highlight, chosen by
 * noteType, together with its position in the book and the fields used to sync it with a server.
 * For drawn notes, noteContents carries JSON. getHQMark parses that JSON into an HQMark on demand
 * and keeps the result in hqMark, and setNoteContents empties that cache so the parsed value
 * cannot go stale. toString shows a subset of the fields plus a readable type label and the start
 * of the mark text. Apart from that cache, the class is plain state reached through getters and
 * setters.
 */
package com.lorlanex.android.ebook.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark;
import com.lorlanex.android.ebook.util.EBookLog;

public class DBEBookNote {
    /**
     * Boxed so that it can be null, unlike the other numeric fields.
     */
    private Long id;
    //课程id
    private long goodsId;
    //书籍id
    private long objId;
    //附件资源类型
    private int objType;
    //每本书的id
    private String bookId;
    //类型 1进度，2书签，3划线，4高亮
    private int noteType;
    //划线和高亮类型
    private int hqMarkType;
    //笔记内容，画笔记时为 HQMark 的 JSON
    private String noteContents;
    //章节标题
    private String chapterTitle;
    //进度
    private long positionOfBook;
    //章节内位置
    private int positionOfChapter;
    //章节
    private int chapter;
    //是否被删除
    private boolean isDeleted;
    //true 代表没有上传到服务端
    private boolean isNoYetUpload;
    //操作类型
    private int operateType;
    //最后更新时间
    private long updateTime;
    //用户ID
    private long userId;
    //同步到服务端的唯一ID
    private String bizUuid;

    /**
     * Not a stored field and not set by either constructor. Only getHQMark fills it and only
     * setNoteContents clears it, so it always matches the current noteContents.
     */
    private HQMark hqMark;

    /**
     * Takes every stored field in declaration order, except hqMark, which starts out null.
     */
    public DBEBookNote(Long id, long goodsId, long objId, int objType, String bookId, int noteType, int hqMarkType, String noteContents, String chapterTitle, long positionOfBook, int positionOfChapter, int chapter, boolean isDeleted, boolean isNoYetUpload, int operateType, long updateTime, long userId, String bizUuid) {
        this.id = id;
        this.goodsId = goodsId;
        this.objId = objId;
        this.objType = objType;
        this.bookId = bookId;
        this.noteType = noteType;
        this.hqMarkType = hqMarkType;
        this.noteContents = noteContents;
        this.chapterTitle = chapterTitle;
        this.positionOfBook = positionOfBook;
        this.positionOfChapter = positionOfChapter;
        this.chapter = chapter;
        this.isDeleted = isDeleted;
        this.isNoYetUpload = isNoYetUpload;
        this.operateType = operateType;
        this.updateTime = updateTime;
        this.userId = userId;
        this.bizUuid = bizUuid;
    }

    public DBEBookNote() {
    }

    /**
     * By the codes listed on noteType, 2 is a bookmark, so this is true only for bookmarks.
     */
    public boolean isMarkType() {
        return noteType == 2;
    }

    /**
     * The first successful parse is cached. A later setNoteContents clears it, so the next call
     * parses the new contents. Empty contents give null. A parse failure is logged and gives
     * null, and parsing is tried again on the next call.
     */
    public HQMark getHQMark() {
        if (hqMark != null) {
            return hqMark;
        }
        if (TextUtils.isEmpty(noteContents)) {
            return null;
        }
        try {
            hqMark = new Gson().fromJson(noteContents, HQMark.class);
        } catch (Exception e) {
            // Any exception, not only a JSON syntax error, is caught here, so malformed contents
            // never reach the caller; hqMark stays null.
            e.printStackTrace();
            EBookLog.info(this, "keepon getHQMark " + e.getMessage());
        }
        return hqMark;
    }

    private String getShortText() {
        HQMark hqMark = getHQMark();
        // Texts of six characters or fewer give an empty string, and longer ones give their first
        // five characters. For example, "abcdefg" (7) gives "abcde", while "abcdef" (6) gives "".
        if (hqMark == null || hqMark.getText() == null || hqMark.getText().length() <= 6) {
            return "";
        }
        // Calls getHQMark a second time, which returns the value cached by the call above instead
        // of parsing again.
        return getHQMark().getText().substring(0, 5);
    }

    private String getNoteTypeString() {
        // Turns codes 1 to 4 into the labels listed on the noteType field: progress, bookmark,
        // underline and highlight. Any other code gives an empty string.
        if (noteType == 1) {
            return "进度";
        } else if (noteType == 3) {
            return "划线";
        } else if (noteType == 2) {
            return "书签";
        } else if (noteType == 4) {
            return "高亮";
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        // Through getShortText, building this string can trigger a JSON parse of noteContents and
        // fill the hqMark cache as a side effect.
        return "DBEBookNote{" +
                "id=" + id +
                ", goodsId=" + goodsId +
                ", objId=" + objId +
                ", objType=" + objType +
                ", bookId='" + bookId + '\'' +
                ", noteType=" + noteType +
                ", noteTypeString=" + getNoteTypeString() +
                ", bizUuid='" + bizUuid + '\'' +
                ", operateType='" + operateType + '\'' +
                ", title='" + getShortText() + '\'' +
                '}';
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGoodsId() {
        return this.goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getObjId() {
        return this.objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return this.objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getNoteType() {
        return this.noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public int getHqMarkType() {
        return this.hqMarkType;
    }

    public void setHqMarkType(int hqMarkType) {
        this.hqMarkType = hqMarkType;
    }

    public String getNoteContents() {
        return this.noteContents;
    }

    /**
     * Unlike the other setters, this one also clears the parsed-mark cache, so a new value must
     * always be set through this method for getHQMark to see it.
     */
    public void setNoteContents(String noteContents) {
        this.noteContents = noteContents;
        this.hqMark = null;
    }

    public String getChapterTitle() {
        return this.chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public long getPositionOfBook() {
        return this.positionOfBook;
    }

    public void setPositionOfBook(long positionOfBook) {
        this.positionOfBook = positionOfBook;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean getIsNoYetUpload() {
        return this.isNoYetUpload;
    }

    public void setIsNoYetUpload(boolean isNoYetUpload) {
        this.isNoYetUpload = isNoYetUpload;
    }

    public int getOperateType() {
        return this.operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBizUuid() {
        return this.bizUuid;
    }

    public void setBizUuid(String bizUuid) {
        this.bizUuid = bizUuid;
    }

    public int getPositionOfChapter() {
        return this.positionOfChapter;
    }

    public void setPositionOfChapter(int positionOfChapter) {
        this.positionOfChapter = positionOfChapter;
    }
}
