/*
 * Loads one of two fixed properties files from the app's assets as UTF-8 and wraps it in a reader.
 * The file is read again on every call, with no caching.
 */
package com.rendario.galabasesdk.utils.dataProcessing;

import android.content.Context;

import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the SDK's and the game's settings from the app's assets.
 */
public class PropertiesHelper {

    public static PropertiesReader getSdkConfig(Context context) {
        return read(context, "gala_sdk_config.properties");
    }

    public static PropertiesReader getGameConfig(Context context) {
        return read(context, "gala_game_config.properties");
    }

    private static PropertiesReader read(Context context, String fileName) {
        Properties properties = new Properties();
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable file is only logged. The caller still gets a reader over
            // empty or partly loaded properties, and lookups of absent keys give empty.
            GalaLogManager.w("PropertiesHelper", "读取配置文件失败：" + fileName + "，" + e);
        }
        return new PropertiesReader(properties);
    }
}
