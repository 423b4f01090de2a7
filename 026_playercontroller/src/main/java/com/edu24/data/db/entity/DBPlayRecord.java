/*
 * Holds one saved play record as plain fields with getters and setters, written and read by
 * DBPlayRecordDao. Most fields are primitives that map to NOT NULL columns and default to 0 on a
 * new object. userId, name, subjectName and courseName are Strings that may be null. The full
 * constructor lists the fields in the table's column order, so each argument's position matches
 * the DAO's bind index minus one.
 */
package com.edu24.data.db.entity;

/** A lesson play position saved for a user (greenDAO entity; table DBPLAY_RECORD). */
public class DBPlayRecord {
    /**
     * Row key; null until insert, when DBPlayRecordDao writes the generated row id back.
     */
    private Long id;
    private int lid;
    private int cid;
    private int eid;
    /**
     * Stored as a String in a TEXT column, unlike the long userId of Course.
     */
    private String userId;
    /**
     * Playback position as a long in a NOT NULL column, so a record whose position is never set
     * stores 0.
     */
    private long position;
    private String name;
    private String subjectName;
    private String courseName;
    /**
     * A long like position, while the remaining numeric fields except resourceId are ints.
     */
    private long watchTime;
    private int watchType;
    private int goodsId;
    private int liveProductId;
    private long resourceId;

    public DBPlayRecord() {
    }

    /**
     * Arguments follow the column order: id first, and resourceId last as the fourteenth column.
     */
    public DBPlayRecord(Long id, int lid, int cid, int eid, String userId, long position, String name, String subjectName, String courseName, long watchTime, int watchType, int goodsId, int liveProductId, long resourceId) {
        this.id = id;
        this.lid = lid;
        this.cid = cid;
        this.eid = eid;
        this.userId = userId;
        this.position = position;
        this.name = name;
        this.subjectName = subjectName;
        this.courseName = courseName;
        this.watchTime = watchTime;
        this.watchType = watchType;
        this.goodsId = goodsId;
        this.liveProductId = liveProductId;
        this.resourceId = resourceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getLiveProductId() {
        return liveProductId;
    }

    public void setLiveProductId(int liveProductId) {
        this.liveProductId = liveProductId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }
}
