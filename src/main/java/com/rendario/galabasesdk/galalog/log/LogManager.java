/*
 * One shared instance holds the log settings and the Logger. Once init runs it also holds a
 * LogContext that bundles the app context, the SQLite store, the device id, the OS release and the
 * upload service. Logger.log writes to logcat and then inserts a record for the batch upload.
 * uploadLogDirectly hands one error-level record straight to the upload service. Both read
 * logContext once into a local, so each sees either null or the fully built context.
 */
package com.rendario.galabasesdk.galalog.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.rendario.galabasesdk.galalog.log.db.LogBean;
import com.rendario.galabasesdk.galalog.log.db.LogDataOperator;
import com.rendario.galabasesdk.galalog.log.internal.LogConfig;
import com.rendario.galabasesdk.galalog.log.internal.LogContext;
import com.rendario.galabasesdk.galalog.log.internal.UploadLogService;
import com.rendario.galabasesdk.utils.deviceInfo.DeviceInfoUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;
import com.rendario.galabasesdk.utils.network.NetworkUtil;

/**
 * The SDK's log system: keeps log lines in SQLite for the batch upload, or sends one at once.
 * Before init it only writes to logcat.
 */
public class LogManager {

    private static final String TAG = "日志系统";

    private static final LogManager instance = new LogManager();

    private final LogConfig config = new LogConfig();
    private final Logger logger = new Logger();
    /**
     * This is null until init. It is volatile and assigned only after the upload service is
     * attached to it.
     */
    private volatile LogContext logContext;

    private LogManager() {
    }

    public static LogManager getInstance() {
        return instance;
    }

    public static Logger platform() {
        return instance.logger;
    }

    public static void uploadLogDirectly(String msg, String tag) {
        // The field is read once so that a concurrent init cannot change it between the null check
        // and its use.
        LogContext logContext = instance.logContext;
        if (logContext == null) {
            // Before init the message only goes to logcat as a warning under its tag. It is not
            // stored.
            GalaLogManager.w(tag, msg);
            return;
        }
        logContext.uploadLogService.uploadDirectly(instance.newLogBean(logContext, Log.ERROR, msg, tag));
    }

    /**
     * synchronized together with the null check makes repeated calls do nothing, so only the first
     * context counts.
     */
    public synchronized void init(Context context) {
        if (logContext != null) {
            return;
        }
        // The application context is kept rather than the passed-in one, so no activity is held by
        // the log system.
        Context appContext = context.getApplicationContext();
        LogContext newLogContext = new LogContext(appContext, config, new LogDataOperator(appContext),
                DeviceInfoUtil.getDeviceId(appContext), Build.VERSION.RELEASE);
        newLogContext.uploadLogService = new UploadLogService(newLogContext);
        // The context is published before start, so lines logged while the service starts are
        // already stored.
        logContext = newLogContext;
        newLogContext.uploadLogService.start();
    }

    public LogConfig getConfig() {
        return config;
    }

    /**
     * Builds a record from the config's current user and server ids, the current time, and device
     * and package facts. The start time and end time are equal. A failed package lookup leaves
     * gameVersion empty instead of losing the record.
     */
    private LogBean newLogBean(LogContext logContext, int level, String msg, String tag) {
        LogBean logBean = new LogBean();
        logBean.logLevel = level;
        logBean.logInfo = msg;
        logBean.tagName = tag;
        logBean.startTime = System.currentTimeMillis();
        logBean.endTime = logBean.startTime;
        logBean.userId = config.getUserId();
        logBean.serverId = config.getServerId();
        logBean.systemVersion = logContext.systemVersion;
        logBean.networkType = NetworkUtil.getNetworkType(logContext);
        try {
            logBean.gameVersion = logContext.getPackageManager().getPackageInfo(logContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            logBean.gameVersion = "";
        }
        logBean.packageTag = logContext.getPackageName();
        return logBean;
    }

    /**
     * The SDK's own logger: each line is kept for the batch upload.
     */
    public static class Logger {

        public void error(String msg, String tag) {
            log(Log.ERROR, msg, tag);
        }

        /**
         * level takes android.util.Log constants. Every line reaches logcat, and a failed insert
         * is logged rather than thrown to the caller.
         */
        public void log(int level, String msg, String tag) {
            Log.println(level, tag, msg);
            LogContext logContext = instance.logContext;
            if (logContext == null) {
                return;
            }
            try {
                logContext.logDataOperator.insert(instance.newLogBean(logContext, level, msg, tag));
            } catch (Exception e) {
                GalaLogManager.e(TAG, "日志保存失败", e);
            }
        }
    }
}
