package com.rendario.galabasesdk.base;

import com.rendario.galabasesdk.utils.dataProcessing.PropertiesHelper;
import com.rendario.galabasesdk.utils.macro.GalaContext;

/**
 * The module switches in gala_sdk_config.properties.
 */
public class GalaBaseSdkConfig {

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

    private GalaBaseSdkConfig() {
    }

    public static GalaBaseSdkConfig getInstance() {
        return instance;
    }

    /**
     * True when the SDK config holds "true" for the switch.
     */
    public boolean getSdkSwitch(String name) {
        return "true".equals(PropertiesHelper.getSdkConfig(GalaContext.mainActivityContext).getString(name));
    }
}
