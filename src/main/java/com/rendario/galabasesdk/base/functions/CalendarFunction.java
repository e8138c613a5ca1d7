package com.rendario.galabasesdk.base.functions;

import android.Manifest;
import android.app.Activity;
import android.provider.CalendarContract;

/**
 * A function on the calendar's events, which needs the calendar permissions.
 */
abstract class CalendarFunction extends PermissionFunction {

    /**
     * Matches the events that this app wrote.
     */
    static final String APP_EVENTS = CalendarContract.Events.CUSTOM_APP_PACKAGE + "=?";

    CalendarFunction(int requestCode, String eventName) {
        super(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                requestCode, eventName, "false");
    }

    static int deleteEvents(Activity activity, String where, String... args) {
        return activity.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, where, args);
    }
}
