/*
 * Describes the calendar event for a subscribed live: six values fixed by the only constructor,
 * plus a mutable hasHandle flag.
 */
package com.edu24.data.server.liveinfo.entity;

/** The calendar event a subscribed live gets: its title, times and reminder. */
public class LiveSubscriceCalendarInfo {
    private final String insertTitle;
    private final String description;
    private final long reminderTime;
    private final long endTime;
    private final boolean remind;
    /**
     * For example, a reminderTime T with previousMinutesval 15 means a reminder at T minus 15 ×
     * 60,000 ms.
     */
    private final int previousMinutesval;
    /**
     * The only non-final field. It starts false and changes only through setHasHandle, so callers
     * can record that this event was already acted on and skip it next time.
     */
    private boolean hasHandle;

    public LiveSubscriceCalendarInfo(String insertTitle, String description, long reminderTime, long endTime,
                                     boolean remind, int previousMinutesval) {
        this.insertTitle = insertTitle;
        this.description = description;
        this.reminderTime = reminderTime;
        this.endTime = endTime;
        this.remind = remind;
        this.previousMinutesval = previousMinutesval;
    }

    public String getInsertTitle() {
        return insertTitle;
    }

    public String getDescription() {
        return description;
    }

    /** The event's start, epoch milliseconds. */
    public long getReminderTime() {
        return reminderTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean getRemind() {
        return remind;
    }

    /** How many minutes before the start the reminder rings. */
    public int getPreviousMinutesval() {
        return previousMinutesval;
    }

    public boolean isHandled() {
        return hasHandle;
    }

    public void setHasHandle(boolean hasHandle) {
        this.hasHandle = hasHandle;
    }
}
