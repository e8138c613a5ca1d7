/*
 * Log settings read from two properties files: the server url comes from the SDK config, and the
 * channel and game type from the game config. Until init runs the strings are empty and gameType
 * is 0. The user and server ids that log records copy start as empty strings.
 */
package com.rendario.galabasesdk.galalog.log.internal;

import android.content.Context;

import com.rendario.galabasesdk.utils.dataProcessing.PropertiesHelper;
import com.rendario.galabasesdk.utils.dataProcessing.PropertiesReader;

/**
 * The log system's settings, from the SDK and game config files.
 */
public class LogConfig {

    private String serverUrl = "";
    private String channelName = "";
    private int gameType;
    private String userId = "";
    private String serverId = "";

    public void init(Context context) {
        serverUrl = PropertiesHelper.getSdkConfig(context).getString("gala_log_server_url");
        PropertiesReader gameConfig = PropertiesHelper.getGameConfig(context);
        channelName = gameConfig.getString("channel");
        try {
            // A null or non-numeric gameType throws NumberFormatException, which falls back to 0.
            gameType = Integer.parseInt(gameConfig.getString("gameType"));
        } catch (NumberFormatException e) {
            gameType = 0;
        }
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getGameType() {
        return gameType;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerId() {
        return serverId;
    }
}
