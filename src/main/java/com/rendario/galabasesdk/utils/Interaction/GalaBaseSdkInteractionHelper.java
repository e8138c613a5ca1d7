/*
 * Delivers SDK events in two ways: to one game listener, on the main thread, and, through
 * dispatchEventToAll, also as a broadcast limited to the app's own package. The listener is a
 * single volatile static, so setting it again replaces the old one, and setting null stops
 * delivery to the game.
 */
package com.rendario.galabasesdk.utils.Interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.rendario.galabasesdk.utils.log.GalaLogManager;
import com.rendario.galabasesdk.utils.macro.GalaContext;

/**
 * Sends SDK events to the game's listener and to the app's other parts.
 */
public class GalaBaseSdkInteractionHelper {

    public interface GameEventListener {
        void onEvent(String eventName, String data);
    }

    private static volatile GameEventListener gameEventListener;

    public static void setGameEventListener(GameEventListener listener) {
        gameEventListener = listener;
    }

    /**
     * Calls the game's listener on the main thread.
     */
    public static void dispatchEventToGame(final String eventName, final String data) {
        GalaLogManager.d("GalaBaseSdkInteraction", "事件：" + eventName + "，数据：" + data);
        // Read once into a local so the posted task calls the listener present at dispatch, even
        // if it is replaced or cleared before the task runs.
        final GameEventListener listener = gameEventListener;
        if (listener == null) {
            return;
        }
        // The task is posted even when already on the main thread, so the listener is called on a
        // later turn of the loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(eventName, data);
            }
        });
    }

    public static void dispatchEventToAll(String eventName) {
        dispatchEventToAll(eventName, "");
    }

    /**
     * Sends the event to the game and as the in-app broadcast "gala.sdk.event".
     */
    public static void dispatchEventToAll(String eventName, String data) {
        dispatchEventToGame(eventName, data);
        Context context = GalaContext.mainActivityContext;
        if (context == null) {
            return;
        }
        Intent intent = new Intent("gala.sdk.event");
        intent.putExtra("event", eventName);
        intent.putExtra("data", data);
        // Limiting the broadcast to this package keeps it inside the app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
