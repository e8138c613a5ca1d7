/*
 * Answers whether a named module switch is on. One shared instance loads the SDK properties on the
 * first query and keeps them for every later query.
 */
package com.rendario.galabasesdk.base;

import com.rendario.galabasesdk.utils.dataProcessing.PropertiesHelper;
import com.rendario.galabasesdk.utils.dataProcessing.PropertiesReader;
import com.rendario.galabasesdk.utils.macro.GalaContext;

/**
 * The module switches in gala_sdk_config.properties.
 */
public class GalaBaseSdkConfig {

    /**
     * These are the switch keys. getSdkSwitch takes a plain string, so the name passed to it is
     * not checked against this list.
     */
    public enum sdkConfigNames {
        gala_base_gdt_switch,
        gala_base_kuaishousdk_switch,
        gala_base_google_switch,
        gala_base_trackingio_switch,
        gala_base_qq_switch,
        gala_base_facebook_switch,
        gala_base_mycard_switch,
        gala_base_twitter_switch
    }

    private static final GalaBaseSdkConfig instance = new GalaBaseSdkConfig();

    /**
     * This is null until the first getSdkSwitch. It is volatile so that other threads see the
     * loaded reader.
     */
    private volatile PropertiesReader sdkConfig;

    private GalaBaseSdkConfig() {
    }

    public static GalaBaseSdkConfig getInstance() {
        return instance;
    }

    /**
     * True when the SDK config, read once from the app's assets, holds "true" for the switch.
     */
    public boolean getSdkSwitch(String name) {
        if (sdkConfig == null) {
            sdkConfig = PropertiesHelper.getSdkConfig(GalaContext.mainActivityContext);
        }
        // Only the exact lowercase text "true" turns a switch on. A missing key, "TRUE" or "1" all
        // read as off.
        return "true".equals(sdkConfig.getString(name));
    }
}
