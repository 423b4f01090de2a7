// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.caidao;

/** What the time keeper counts for one lesson resource. */
public class TimeKeeperBean {
    private long currentPosition;
    private long totalPlayTime;
    private int lessonId;
    private long resourceId;

    public long getCurrentPosition() { return currentPosition; }
    public void setCurrentPosition(long v) { currentPosition = v; }
    public long getTotalPlayTime() { return totalPlayTime; }
    public void setTotalPlayTime(long v) { totalPlayTime = v; }
    public int getLessonId() { return lessonId; }
    public void setLessonId(int v) { lessonId = v; }
    public long getResourceId() { return resourceId; }
    public void setResourceId(long v) { resourceId = v; }
}
