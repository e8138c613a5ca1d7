/*
 * Robolectric tests of the calendar and location functions, which ask for runtime permissions.
 * Each call returns its failure value at once, and the test checks the permission request and its
 * fixed code. The chosen grants are then fed back through onRequestPermissionsResult, and the
 * result arrives as a game event. Calendar writes are checked against the insert and delete
 * statements the shadow content resolver records.
 */
package com.rendario.baseball.global;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.location.Location;
import android.location.LocationManager;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

public class CalendarLocationTest extends AppTest {
    /**
     * Calendar functions ask for read and write; location asks for fine and coarse.
     */
    private static final String[] CALENDAR = {READ_CALENDAR, WRITE_CALENDAR};
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

    @Before
    public void startWithNotificationsAllowed() {
        // Else onCreate's notification request stays open and the platform cancels ours.
        shadowOf(app()).grantPermissions(POST_NOTIFICATIONS);
        start();
    }

    /**
     * Checks the immediate return and the request's code and permissions. It then grants each
     * permission whose result is PERMISSION_GRANTED, so later checks agree, delivers the results
     * and drains the main looper so posted events arrive.
     */
    private void call(String method, String param, int code, String failure, String[] permissions, int... results) {
        assertEquals(failure, game.callFunction(method, param));
        PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
        for (int i = 0; i < permissions.length; i++) {
            // results must line up with permissions, one entry for each.
            if (results[i] == PERMISSION_GRANTED) {
                shadowOf(app()).grantPermissions(permissions[i]);
            }
        }
        game.onRequestPermissionsResult(code, permissions, results);
        idle();
    }

    private ShadowContentResolver calendar() {
        return shadowOf(game.getContentResolver());
    }

    private void assertDeleted(String where, String... args) {
        // Only the first recorded delete is checked, so each test makes just one delete.
        ShadowContentResolver.DeleteStatement delete = calendar().getDeleteStatements().get(0);
        assertEquals(Events.CONTENT_URI, delete.getUri());
        // Every delete is limited to this app's events by package, with any extra condition added
        // after.
        assertEquals(Events.CUSTOM_APP_PACKAGE + "=?" + where, delete.getWhere());
        assertArrayEquals(args, delete.getSelectionArgs());
    }

    @Test
    public void addCalendarEventInsertsIntoTheFirstCalendar() {
        RoboCursor calendars = new RoboCursor();
        // One calendar row with id 7, which the insert must use as its calendar id.
        calendars.setResults(new Object[][]{{7L}});
        calendar().setCursor(Calendars.CONTENT_URI, calendars);
        call("add_calendar_event", "{\"title\":\"Match\",\"startTime\":1000,\"endTime\":2000}", 10001, "false", CALENDAR, PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals(List.of("gala_base_add_calendar_event:true"), events);
        ContentValues values = calendar().getInsertStatements().get(0).getContentValues();
        assertEquals(7L, (long) values.getAsLong(Events.CALENDAR_ID));
        assertEquals("Match", values.getAsString(Events.TITLE));
        assertEquals(1000L, (long) values.getAsLong(Events.DTSTART));
        assertEquals(app().getPackageName(), values.getAsString(Events.CUSTOM_APP_PACKAGE));
    }

    @Test
    public void deleteCalendarEventDeletesTheAppsEventsOfThatTitle() {
        call("delete_calendar_event", "{\"title\":\"Match\"}", 10002, "false", CALENDAR, PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals(List.of("gala_base_delete_calendar_event:true"), events);
        assertDeleted(" AND " + Events.TITLE + "=?", app().getPackageName(), "Match");
    }

    @Test
    public void clearCalendarEventsDeletesAllTheAppsEvents() {
        call("clear_calendar_events", "", 10003, "false", CALENDAR, PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals(List.of("gala_base_clear_calendar_events:true"), events);
        assertDeleted("", app().getPackageName());
    }

    @Test
    public void getLocationInfoSendsTheLastKnownLocationWithApproximateAccessAlone() {
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(35.5);
        location.setLongitude(139.25);
        shadowOf(game.getSystemService(LocationManager.class)).setLastKnownLocation(GPS_PROVIDER, location);
        // Fine is denied and coarse granted: approximate access alone must still give the
        // location, and request code 1003 differs from the calendar codes.
        call("get_location_info", "", 1003, "", LOCATION, PERMISSION_DENIED, PERMISSION_GRANTED);
        assertEquals(List.of("gala_base_get_location_info:{\"latitude\":35.5,\"longitude\":139.25}"), events);
        // Once granted, a direct call returns the location JSON at once instead of asking again.
        assertEquals("{\"latitude\":35.5,\"longitude\":139.25}", game.callFunction("get_location_info", ""));
    }

    @Test
    public void aDenialOfEitherCalendarPermissionSendsTheFailureOnce() {
        // One grant and one denial must produce a single false event, not one for each permission.
        call("add_calendar_event", "{}", 10001, "false", CALENDAR, PERMISSION_GRANTED, PERMISSION_DENIED);
        assertEquals(List.of("gala_base_add_calendar_event:false"), events);
    }
}
