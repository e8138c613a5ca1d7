/*
 * Removes this app's calendar events whose title equals the JSON param's title, once the calendar
 * permissions are held.
 */
package com.rendario.galabasesdk.base.functions;

import android.app.Activity;
import android.provider.CalendarContract;

import org.json.JSONObject;

/**
 * Deletes this app's events with the title in the JSON param.
 */
public class DeleteCalendarEventFunction extends CalendarFunction {

    public DeleteCalendarEventFunction() {
        super(10002, "gala_base_delete_calendar_event");
    }

    @Override
    protected String run(String param, Activity activity) throws Exception {
        // A param without a title throws, and the parent's call turns that into "false".
        String title = new JSONObject(param).getString("title");
        // Both the package and the title must match exactly. Events from other apps with the same
        // title stay, and every matching copy of this app's events goes.
        deleteEvents(activity, APP_EVENTS + " AND " + CalendarContract.Events.TITLE + "=?", activity.getPackageName(), title);
        return "true";
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        new DeleteCalendarEventFunction().onPermissionsResult(activity, grantResults);
    }
}
