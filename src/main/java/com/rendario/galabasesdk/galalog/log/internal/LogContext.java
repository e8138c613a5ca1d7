/*
 * Bundles what the logging code needs around an Android Context: the log configuration, the log
 * data operator, an Android ID string (sent as each record's devId), the system version, and a
 * settable UploadLogService reference.
 */
package com.rendario.galabasesdk.galalog.log.internal;

import android.content.Context;
import android.content.ContextWrapper;

import com.rendario.galabasesdk.galalog.log.db.LogDataOperator;

public class LogContext extends ContextWrapper {

    public final LogConfig logConfig;
    public final LogDataOperator logDataOperator;
    public final String androidId;
    public final String systemVersion;

    public UploadLogService uploadLogService;

    public LogContext(
            Context context,
            LogConfig logConfig,
            LogDataOperator logDataOperator,
            String androidId,
            String systemVersion) {
        super(context);
        // Runs the config's init with the raw context before any field is assigned.
        logConfig.init(context);
        this.logConfig = logConfig;
        this.logDataOperator = logDataOperator;
        this.androidId = androidId;
        this.systemVersion = systemVersion;
    }
}
