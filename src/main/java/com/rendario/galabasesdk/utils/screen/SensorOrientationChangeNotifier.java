/*
 * Shares one sensor orientation listener among subscribers. The first addListener creates and
 * enables it on the current game context, and the remove that empties the list disables and drops
 * it. Readings in degrees are rounded to the nearest quarter turn. Listeners hear only changes,
 * and they are called outside the lock on a copy of the list.
 */
package com.rendario.galabasesdk.utils.screen;

import android.view.OrientationEventListener;

import com.rendario.galabasesdk.utils.macro.GalaContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners the device orientation (0, 90, 180 or 270) each time it changes, listening to
 * the sensor only while it has listeners.
 */
public class SensorOrientationChangeNotifier {

    public interface Listener {
        void onOrientationChange(int orientation);
    }

    private static final SensorOrientationChangeNotifier instance = new SensorOrientationChangeNotifier();

    private final List<Listener> listeners = new ArrayList<>();
    private OrientationEventListener orientationEventListener;
    /**
     * -1 means no reading yet, so the first reading always notifies. It is not reset when
     * listening stops, so a restart at the same orientation stays silent.
     */
    private int orientation = -1;

    private SensorOrientationChangeNotifier() {
    }

    public static SensorOrientationChangeNotifier getInstance() {
        return instance;
    }

    public synchronized void addListener(Listener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (orientationEventListener == null) {
            // Made on the current main context each time listening starts.
            orientationEventListener = new OrientationEventListener(GalaContext.mainActivityContext) {
                @Override
                public void onOrientationChanged(int degrees) {
                    onDegrees(degrees);
                }
            };
            orientationEventListener.enable();
        }
    }

    public synchronized void remove(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    private void onDegrees(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Rounds to the nearest quarter turn: 44 gives 0, 46 gives 90, and 350 gives 395/90 = 4, 4
        // % 4 = 0.
        int newOrientation = (degrees + 45) / 90 % 4 * 90;
        List<Listener> toNotify;
        synchronized (this) {
            if (newOrientation == orientation) {
                return;
            }
            orientation = newOrientation;
            // Copied under the lock so listeners can add or remove themselves while being called.
            toNotify = new ArrayList<>(listeners);
        }
        for (Listener listener : toNotify) {
            listener.onOrientationChange(newOrientation);
        }
    }
}
