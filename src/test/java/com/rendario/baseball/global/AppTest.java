package com.rendario.baseball.global;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;

import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Starts GameEntry as the app does, with the game's event listener registered. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ShadowFileChooserParams.class)
public abstract class AppTest {
    /** Events the game got, as "name:data". */
    protected final List<String> events = new ArrayList<>();
    protected ActivityController<GameEntry> controller;
    protected GameEntry game;

    @Before
    public void registerGame() {
        // Each test has a new Application: the log system starts again on it.
        ReflectionHelpers.setField(LogManager.getInstance(), "logContext", null);
        GalaBaseSdkInteractionHelper.setGameEventListener((name, data) -> events.add(name + ":" + data));
    }

    protected GameEntry start() {
        controller = Robolectric.buildActivity(GameEntry.class).setup();
        return game = controller.get();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        return shadowOf(game).getNextStartedActivity();
    }

    /** Stands in for the host's WebView provider, which Robolectric lacks: the picked URI, or null. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[] {data.getData()} : null;
        }
    }
}
