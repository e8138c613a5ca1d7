/*
 * Deletes every calendar event tagged with this app's package, once the calendar permissions are
 * held.
 */
package com.rendario.galabasesdk.base.functions;

import android.app.Activity;

/**
 * Deletes all of this app's events.
 */
public class ClearCalendarEventsFunction extends CalendarFunction {

    public ClearCalendarEventsFunction() {
        super(10003, "gala_base_clear_calendar_events");
    }

    @Override
    protected String run(String param, Activity activity) {
        // The delete count is ignored, so "true" comes back even when no event matched.
        deleteEvents(activity, APP_EVENTS, activity.getPackageName());
        return "true";
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        new ClearCalendarEventsFunction().onPermissionsResult(activity, grantResults);
    }
}
