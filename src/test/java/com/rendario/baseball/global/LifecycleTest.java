/*
 * Drives the game activity through Robolectric's lifecycle and checks how the SDK reacts to each
 * step. The steps are resume, pause, stop, destroy, activity results, multi-window mode and
 * configuration changes. The reactions checked are immersive full-screen flags, orientation events
 * from the accelerometer, per-module log lines, a lifecycle broadcast, and where each activity
 * result is routed. logs reads captured log messages by tag, screen and immersive inspect the
 * decor view flags, result starts a request and feeds its answer back, and tilt pushes one
 * accelerometer sample.
 */
package com.rendario.baseball.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;

import com.rendario.galabasesdk.base.GalaActivityManager;
import com.rendario.galabasesdk.base.ui.commonWeb.WebViewManager;
import com.rendario.galabasesdk.utils.screen.SensorOrientationChangeNotifier;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

public class LifecycleTest extends AppTest {
    /**
     * immersive() holds only when all three flags are set: ANDing with the mask gives the mask
     * back only then, so a visibility of 0 gives 0 and fails.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private View screen() {
        return game.getWindow().getDecorView();
    }

    private boolean immersive() {
        return (screen().getSystemUiVisibility() & IMMERSIVE) == IMMERSIVE;
    }

    private void result(int requestCode, int resultCode, Intent data) {
        // The action is unique per request code, so receiveResult can match the answer to this
        // startActivityForResult call and deliver it under that code; the request must be started
        // first.
        Intent request = new Intent("request" + requestCode);
        game.startActivityForResult(request, requestCode);
        shadowOf(game).receiveResult(request, resultCode, data);
        idle();
    }

    private static void tilt(SensorManager sensors, float x, float y) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sends one sample with gravity of 9.8 on a single axis and z at 0; idle() then lets work
        // posted by the listeners run.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 0}).build());
        idle();
    }

    @Test
    public void resumeGoesFullScreenAndSendsOrientationChangesUntilPause() {
        // Activities of earlier tests stay resumed: start listening afresh.
        SensorOrientationChangeNotifier notifier = SensorOrientationChangeNotifier.getInstance();
        // Removing the listener held in the static field and resetting the stored orientation to
        // -1 makes the first sample after start() register as a change.
        notifier.remove(ReflectionHelpers.getStaticField(GalaActivityManager.class, "orientationChangeListener"));
        ReflectionHelpers.setField(notifier, "orientation", -1);
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager has no accelerometer until one is added, so without this
        // getDefaultSensor in tilt would find none.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        start();
        assertTrue(immersive());
        tilt(sensors, 0, 9.8f);
        // One orientation event arrives while the activity is resumed; after pause the second tilt
        // must add nothing, so the count stays at 1.
        assertEquals(List.of("gala_base_on_screen_orientation_change:"), events);
        controller.pause();
        tilt(sensors, 9.8f, 0);
        assertEquals(1, events.size());
    }

    @Test
    public void multiWindowModeAndConfigurationChangesReachTheScreenAdapter() {
        start();
        // Flags are cleared so the test can see which later call sets them again: neither resume
        // nor a configuration change does so in multi-window mode, while leaving that mode and a
        // later configuration change do.
        screen().setSystemUiVisibility(0);
        game.onMultiWindowModeChanged(true);
        controller.pause().resume();
        game.onConfigurationChanged(new Configuration());
        assertEquals(0, screen().getSystemUiVisibility());
        game.onMultiWindowModeChanged(false);
        assertTrue(immersive());
        screen().setSystemUiVisibility(0);
        game.onConfigurationChanged(new Configuration());
        assertTrue(immersive());
    }

    @Test
    public void modulesRunOnlyWhileTheirSwitchIsOn() {
        start();
        // RESULT_OK is -1, so the one expected log line shows code 5 reaching the Twitter module;
        // the loop then requires every switched-off module to log nothing under its tag for the
        // whole lifecycle.
        result(5, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertTrue(logs("GalaLogManager").contains("GalaTwitterManager requestCode 5 resultCode -1"));
        for (String module : new String[] {"GalaGDTManager", "GalaKuaiShouManager", "GalaGoogleManager",
                "GalaTrackingIOManager", "GalaQQManager", "GalaMycardManager"}) {
            assertEquals(module, List.of(), logs(module));
        }
    }

    @Test
    public void createStopAndDestroyReachTheirModules() {
        start();
        // Creating the activity makes this module log init followed by the activity's string form.
        assertEquals(List.of("init " + game), logs("YiDunManager"));
        controller.pause().stop();
        // Stop sends exactly one broadcast with this action, carrying onStop in its message extra
        // and addressed only to the game's own package.
        List<Intent> sent = shadowOf(app()).getBroadcastIntents().stream()
                .filter(intent -> "gala.lifecycle.message".equals(intent.getAction())).collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertEquals("onStop", sent.get(0).getStringExtra("message"));
        assertEquals(game.getPackageName(), sent.get(0).getPackage());
        controller.destroy();
        // Destroy reaches a module that logs logout.
        assertEquals(List.of("logout"), logs("YiDunHTPManager"));
    }

    @Test
    public void imageResultsGoOnlyToTheChooserAndOthersToTheModules() {
        start();
        Uri image = Uri.parse("content://media/1");
        // A one-slot array lets the lambda keep the Uri array the file path callback receives.
        Uri[][] chosen = new Uri[1][];
        WebViewManager.getInstance().setFilePathCallback(uris -> chosen[0] = uris);
        // Results for 4097 become choose-image success or fail events and never reach the
        // RecordManager log.
        result(4097, Activity.RESULT_OK, new Intent().setData(image));
        result(4097, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("gala_base_choose_image_success:" + image, "gala_base_choose_image_fail:"), events);
        assertEquals(List.of(), logs("RecordManager"));
        // A 4098 result goes to the file path callback without adding an event.
        result(4098, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[] {image}, chosen[0]);
        assertEquals(2, events.size());
        // 20001 is the request code LINE login uses, so a cancelled result there yields a login
        // fail event; RecordManager logs both 4098 and 20001.
        result(20001, Activity.RESULT_CANCELED, null);
        assertEquals("gala_base_sdk_login_fail:", events.get(2));
        assertEquals(List.of("onActivityResult 4098", "onActivityResult 20001"), logs("RecordManager"));
    }
}
