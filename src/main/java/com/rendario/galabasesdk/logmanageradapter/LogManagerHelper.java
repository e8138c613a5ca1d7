package com.rendario.galabasesdk.logmanageradapter;

import android.content.Context;

import com.rendario.galabasesdk.galalog.log.LogManager;

/**
 * Lets other modules keep a log line, at a level, through the log system.
 */
public class LogManagerHelper {

    private static final LogManagerHelper instance = new LogManagerHelper();

    private LogManagerHelper() {
    }

    public static LogManagerHelper getInstance() {
        return instance;
    }

    public void log(Context context, int level, String msg, String tag) {
        LogManager.platform().log(level, msg, tag);
    }
}
