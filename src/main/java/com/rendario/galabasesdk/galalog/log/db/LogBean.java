/*
 * A plain record that mirrors one row of the log table, column for column. LogDataOperator writes
 * and reads every field, and the insert assigns id.
 */
package com.rendario.galabasesdk.galalog.log.db;

/**
 * One log line kept for upload.
 */
public class LogBean {

    public long id;
    public String ip;
    public String serverName;
    public String serverId;
    public int logLevel;
    public String gameVersion;
    public String tagName;
    public String logInfo;
    public long startTime;
    public long endTime;
    public String userId;
    public String systemVersion;
    public int amount;
    public String extraInfo;
    public String packageTag;
    public int networkType;
    /**
     * 0: waiting for upload, 1: uploaded.
     */
    public int uploadStatus;
    public long uploadTime;

    /**
     * This is the only accessor; other code reads the public fields directly.
     */
    public String getTagName() {
        return tagName;
    }
}
