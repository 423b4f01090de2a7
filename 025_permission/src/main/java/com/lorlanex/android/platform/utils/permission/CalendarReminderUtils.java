/*
 * addCalendarEvent gets a calendar id from calendarId, which creates the app's calendar only when
 * a query finds no calendar at all. It then inserts an Events row and, when asked, a Reminders row
 * keyed by the event id parsed from the returned URI. A missing calendar, a rejected insert or a
 * runtime failure each ends in false.
 */
package com.lorlanex.android.platform.utils.permission;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.TimeZone;

/**
 * Adds events to the device calendar (the caller holds the calendar permissions): into the first
 * calendar the device has, else into a local calendar of the app's own, created once.
 */
public final class CalendarReminderUtils {
    private static final String TAG = "CalendarReminderUtils";
    /**
     * This is used as the name, account name, display name and owner of the calendar the app
     * creates.
     */
    private static final String ACCOUNT_NAME = "newclass";

    private CalendarReminderUtils() {
    }

    /**
     * Inserts the event from reminderTime to endTime; with remind, an alert previousMinutes before
     * it starts. Returns false if the calendar can't be written.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long reminderTime,
                                           long endTime, boolean remind, int previousMinutes) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // A negative id means no calendar was found and none could be created.
            long calendarId = calendarId(resolver);
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            // Both times are epoch milliseconds, as CalendarContract expects.
            event.put(CalendarContract.Events.DTSTART, reminderTime);
            event.put(CalendarContract.Events.DTEND, endTime);
            event.put(CalendarContract.Events.HAS_ALARM, remind ? 1 : 0);
            // The provider requires a time zone on each event, so the device's current zone is
            // stored.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            // A null URI means the provider rejected the event.
            if (eventUri == null) {
                return false;
            }
            if (remind) {
                ContentValues reminder = new ContentValues();
                // The new event id is the last segment of the returned URI; for example,
                // .../events/42 gives 42.
                reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
                // For example, 15 raises the alert 15 minutes before DTSTART.
                reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                // The result of this insert is not checked, so true means only that the event
                // itself was stored.
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot add the calendar event", e);
            return false;
        }
    }

    private static long calendarId(ContentResolver resolver) {
        // try-with-resources closes the cursor, and it skips close when the query returns null.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first row is used, whatever calendar or account it belongs to.
                return cursor.getLong(0);
            }
        }
        // This runs only when the device has no calendar at all.
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        // A local account type keeps the calendar on the device, with no sync to any server.
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The provider accepts a calendar insert only with the caller-is-sync-adapter flag and the
        // account name and type in the URI.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // -1 when the insert failed; otherwise the id is the last segment of the URI.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
