/*
 * A plain holder for one reading-session record. There are only getters and setters, with no
 * checks, so values round-trip unchanged. The full constructor takes all 16 fields in declaration
 * order.
 */
package com.lorlanex.android.ebook.stat.db;

/** One reading session of a book (table DBEBOOK_READ_LOG); its fields are also the bookLogs upload format. greenDAO entity form. */
public class DBEBookReadLog {
    /**
     * Boxed, so it can be null before the row gets an id; every other number here starts at 0.
     */
    private Long id;
    /**
     * Any string is accepted; no format is enforced here.
     */
    private String bizUuid;
    private int secondCategoryId;
    private int categoryId;
    private long goodsId;
    private String goodsName;
    private long objId;
    private String objName;
    private int objType;
    /**
     * Any int is stored; no allowed range is checked here.
     */
    private int status;
    private int studyDuration;
    /**
     * readWord and totalWord are longs, while studyDuration and noteCount are ints. Nothing here
     * keeps readWord at or below totalWord.
     */
    private long readWord;
    private long totalWord;
    /**
     * Kept as one string; this class neither parses nor validates it.
     */
    private String wordRanges;
    private int noteCount;
    private long uid;

    public DBEBookReadLog() {
    }

    /**
     * Neighbouring parameters often share a type, such as the int category ids or the long goodsId
     * and objId, so a swapped argument compiles silently; keep the declaration order.
     */
    public DBEBookReadLog(Long id, String bizUuid, int secondCategoryId, int categoryId, long goodsId, String goodsName, long objId, String objName, int objType, int status, int studyDuration, long readWord, long totalWord, String wordRanges, int noteCount, long uid) {
        this.id = id;
        this.bizUuid = bizUuid;
        this.secondCategoryId = secondCategoryId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.objId = objId;
        this.objName = objName;
        this.objType = objType;
        this.status = status;
        this.studyDuration = studyDuration;
        this.readWord = readWord;
        this.totalWord = totalWord;
        this.wordRanges = wordRanges;
        this.noteCount = noteCount;
        this.uid = uid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBizUuid() {
        return bizUuid;
    }

    public void setBizUuid(String bizUuid) {
        this.bizUuid = bizUuid;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
    }

    public long getReadWord() {
        return readWord;
    }

    public void setReadWord(long readWord) {
        this.readWord = readWord;
    }

    public long getTotalWord() {
        return totalWord;
    }

    public void setTotalWord(long totalWord) {
        this.totalWord = totalWord;
    }

    public String getWordRanges() {
        return wordRanges;
    }

    public void setWordRanges(String wordRanges) {
        this.wordRanges = wordRanges;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
