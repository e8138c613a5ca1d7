/*
 * Robolectric tests of the game's call bridge. Each test starts GameEntry, then checks a
 * function's text result, a log line or event it leaves, or what onCreate stored and asked for.
 */
package com.rendario.baseball.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class BridgeTest extends AppTest {
    @Test
    public void crashlyticsLogCarriesTheMemoryFigures() {
        start();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Shifting by 20 multiplies by 1,048,576, giving 4000 MB total and 2600 MB free. The
        // expected log ends in 4000 and 35, and (4000 − 2600) / 4000 is 35 percent.
        memoryInfo.totalMem = 4000L << 20;
        memoryInfo.availMem = 2600L << 20;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        assertEquals("true", game.callFunction("firebase_crashlytics_log", "boot"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertTrue(logs.get(logs.size() - 1).msg.matches("boot memory: \\d+_4000_35"));
    }

    @Test
    public void checkEmulatorReadsTheRadioVersion() {
        start();
        ShadowBuild.setRadioVersion("");
        assertEquals("true", game.callFunction("check_emulator", ""));
        ShadowBuild.setRadioVersion("1.0.0.0");
        assertEquals("true", game.callFunction("check_emulator", ""));
        ShadowBuild.setRadioVersion("M8996-1.2");
        assertEquals("false", game.callFunction("check_emulator", ""));
    }

    @Test
    public void unknownFunctionGivesEmpty() {
        start();
        // An unknown name must give an empty string, not an error.
        assertEquals("", game.callFunction("no_such_function", "x"));
    }

    @Test
    public void startStoresAdsConsentAndAsksForPushOnce() {
        start();
        // onCreate must store the consent as the string true in that preferences file, and ask
        // once for notifications.
        assertEquals("true", app().getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE)
                .getString("privacy.consent", null));
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions));

        // With the permission granted, a second start must record no request.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        start();
        assertNull(shadowOf(game).getLastRequestedPermission());
    }

    @Test
    public void eventsReachTheGameAndTheApp() {
        start();
        GalaBaseSdkInteractionHelper.dispatchEventToGame("to_game", "1");
        GalaBaseSdkInteractionHelper.dispatchEventToAll("to_all", "2");
        // Game events come through posted main-thread tasks, so the looper is drained before their
        // order is checked.
        idle();
        assertEquals(Arrays.asList("to_game:1", "to_all:2"), events);
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals("gala.sdk.event", broadcast.getAction());
        // The broadcast must be limited to the app's own package.
        assertEquals(app().getPackageName(), broadcast.getPackage());
        assertEquals("to_all", broadcast.getStringExtra("event"));
        assertEquals("2", broadcast.getStringExtra("data"));
    }
}
