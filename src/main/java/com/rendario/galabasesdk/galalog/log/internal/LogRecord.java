/*
 * Holds one log entry in the shape sent to the log server, where Gson serializes it under these
 * field names. fromLogBean copies the stored bean's values. The network state, channel, game,
 * readable occurrence time, device fields, OS and upload position are left for UploadLogService to
 * fill in.
 */
package com.rendario.galabasesdk.galalog.log.internal;

import com.rendario.galabasesdk.galalog.log.db.LogBean;

import java.util.Collections;
import java.util.List;

public class LogRecord {

    public String ip;
    public String server;
    public String serverId;
    public Integer level;
    public String gameVersion;
    public String tag;
    public List<String> logStack;
    public Long timestamp;// 开始时间
    public Long occurrenceTimeStamp;// 结束时间
    public String occurrenceTime;
    public String userId;
    public String sysVersion;
    public String channel;// 渠道号
    public int game;
    public String devBrand;// 设备品牌
    public String devModel;// 设备型号
    public String devId;// 设备ID
    public String os;// 操作系统, 例如“Android”
    public String netState;// 网络状态
    public String extraInfos;// 额外信息
    public String uploadExtraInfo;// 例如“启动时间, 上传序号”
    public int amount;
    public String packageTag;
    public String logIndex;

    /**
     * Renames bean fields on the way: serverName becomes server, logLevel becomes level, startTime
     * becomes timestamp and endTime becomes occurrenceTimeStamp.
     */
    public static LogRecord fromLogBean(LogBean logBean) {
        LogRecord logRecord = new LogRecord();
        logRecord.ip = logBean.ip;
        logRecord.server = logBean.serverName;
        logRecord.serverId = logBean.serverId;
        logRecord.level = logBean.logLevel;
        logRecord.gameVersion = logBean.gameVersion;
        logRecord.tag = logBean.getTagName();
        // Each bean holds one message, so the stack is an immutable one-element list wrapping
        // logInfo.
        logRecord.logStack = Collections.singletonList(logBean.logInfo);
        logRecord.timestamp = logBean.startTime;
        logRecord.occurrenceTimeStamp = logBean.endTime;
        logRecord.userId = logBean.userId;
        logRecord.sysVersion = logBean.systemVersion;
        logRecord.amount = logBean.amount;
        logRecord.extraInfos = logBean.extraInfo;
        logRecord.packageTag = logBean.packageTag;
        return logRecord;
    }
}
