/*
 * Inserts one calendar event for the game once the calendar permissions are held, and answers
 * "true" or "false" as text. The permission check, the request and the later re-run all come from
 * the parent classes. run does the work: it picks the first calendar the provider lists and fills
 * the event from the JSON param.
 */
package com.rendario.galabasesdk.base.functions;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.json.JSONObject;

import java.util.TimeZone;

/**
 * Adds an event, from the JSON param title, description, startTime and endTime (ms), to the first
 * calendar, marked with this app's package.
 */
public class AddCalendarEventFunction extends CalendarFunction {

    public AddCalendarEventFunction() {
        super(10001, "gala_base_add_calendar_event");
    }

    @Override
    protected String run(String param, Activity activity) throws Exception {
        // Malformed JSON throws here. The parent's call catches the exception and returns "false".
        JSONObject json = new JSONObject(param);
        long calendarId;
        // Only the _ID column is requested, so index 0 below is the calendar id. The cursor is
        // closed before the insert.
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // A device with no calendar gives "false" and nothing is written.
            if (cursor == null || !cursor.moveToFirst()) {
                return "false";
            }
            calendarId = cursor.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, json.getString("title"));
        // description is optional and becomes "" when absent. title, startTime and endTime are
        // required and throw when missing.
        values.put(CalendarContract.Events.DESCRIPTION, json.optString("description"));
        values.put(CalendarContract.Events.DTSTART, json.getLong("startTime"));
        values.put(CalendarContract.Events.DTEND, json.getLong("endTime"));
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // APP_EVENTS matches this package tag, so the delete and clear functions only ever find
        // events written here.
        values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, activity.getPackageName());
        Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // A null uri means the provider did not insert the row.
        return String.valueOf(uri != null);
    }

    /**
     * Only grantResults is passed on. A fresh instance is enough because the kept param sits in a
     * static map keyed by the request code 10001.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        new AddCalendarEventFunction().onPermissionsResult(activity, grantResults);
    }
}
