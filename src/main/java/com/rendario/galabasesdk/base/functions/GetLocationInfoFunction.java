/*
 * Reports a cached device position to the game as JSON text. It asks for location permission first
 * when neither location permission is held. No fresh fix is requested: it walks the enabled
 * providers and returns the first stored location it finds.
 */
package com.rendario.galabasesdk.base.functions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;

/**
 * The last known location as JSON latitude and longitude, or "" when there is none.
 */
public class GetLocationInfoFunction extends PermissionFunction {

    public GetLocationInfoFunction() {
        // The failure value "" is the same as the no-location result, so the game sees "" both
        // when permission is denied and when no fix is stored.
        super(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                1003, "gala_base_get_location_info", "");
    }

    /**
     * Either location permission is enough: the approximate one alone gives the last known location.
     */
    @Override
    boolean enough(int granted) {
        // With two permissions, granting one or both passes. Granting zero triggers a new
        // permission request.
        return granted > 0;
    }

    @Override
    protected String run(String param, Activity activity) throws Exception {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers. Their list order decides whose cached
        // fix is returned.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                JSONObject json = new JSONObject();
                json.put("latitude", location.getLatitude());
                json.put("longitude", location.getLongitude());
                return json.toString();
            }
        }
        return "";
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        new GetLocationInfoFunction().onPermissionsResult(activity, grantResults);
    }
}
