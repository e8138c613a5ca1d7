/*
 * Moves stored logs with upload status 0 to a log server on a schedule, and can also send single
 * logs at once. start schedules a job that reads pending LogBeans and turns each into a LogRecord
 * with device, channel and session data. It then posts the list as JSON to the configured server
 * URL plus "/log". Batch responses are parsed, and for accepted states the beans are written back
 * as uploaded, while failures are reported through LogManager.uploadLogDirectly. The HTTP client,
 * date format, session start time and batch counter are shared between the scheduled job and
 * callers' threads.
 */
package com.rendario.galabasesdk.galalog.log.internal;

import android.os.Build;
import android.util.Log;

import com.norlelor.okhttp.net.RequestCreateManager;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.galalog.log.db.LogBean;
import com.rendario.galabasesdk.utils.log.GalaLogManager;
import com.rendario.galabasesdk.utils.network.NetworkUtil;
import com.google.gson.Gson;

import gala.okhttp3.Call;
import gala.okhttp3.Callback;
import gala.okhttp3.OkHttpClient;
import gala.okhttp3.Request;
import gala.okhttp3.Response;
import gala.okhttp3.ResponseBody;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class UploadLogService {

    /**
     * Both the initial delay and the pause between the end of one scheduled run and the start of
     * the next.
     */
    private static final int UPLOAD_INTERVAL_IN_SECONDS = 60;
    // Request bodies from this size on are gzip-compressed
    private static final long MIN_COMPRESS_LENGTH_IN_BYTES = 1024 * 1024;

    private final LogContext logContext;

    private final Gson gson = new Gson();
    /**
     * Used for both initTime and each record's occurrenceTime, so both share this
     * millisecond-precision pattern.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    private final OkHttpClient okHttpClient;

    /**
     * Set once at construction. It tags every record's uploadExtraInfo and every batch failure
     * report, so logs from one service instance can be grouped.
     */
    private final String initTime;
    /**
     * Batch sequence number sent in uploadExtraInfo. It starts at 1 and advances only after a
     * batch is answered with state 0, so after a failed batch the next one carries the same
     * number.
     */
    private final AtomicInteger uploadIndex = new AtomicInteger(1);

    // 已经直接上传过的日志内容哈希值，避免重复上传
    private final Set<Integer> messageHashcodeSet = Collections.synchronizedSet(new HashSet<>());

    public UploadLogService(LogContext logContext) {
        this.logContext = logContext;
        initTime = dateFormat.format(new Date());

        // Connect and read timeouts are 8 seconds each, and the gzip interceptor receives the
        // 1,048,576-byte threshold.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(8000, TimeUnit.MILLISECONDS)
                .connectTimeout(8000, TimeUnit.MILLISECONDS)
                .addInterceptor(new GzipRequestInterceptor(MIN_COMPRESS_LENGTH_IN_BYTES))
                .build();
    }

    /**
     * Each call creates its own single-thread executor. The first run comes 60 seconds after the
     * call, and each later run starts 60 seconds after the previous one returns. Because
     * batchUpload only enqueues the request, that delay does not wait for the server's answer.
     */
    public void start() {
        GalaLogManager.i("日志系统", "启动日志上传服务");

        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {

                        // Null means every query attempt failed and the fallback already ran, so
                        // this run sends nothing.
                        List<LogBean> logBeanList = queryLogsToUpload();
                        if (logBeanList == null) {
                            return;
                        }

                        GalaLogManager.i("日志系统", "准备上传的日志数量：" + logBeanList.size());

                        if (!logBeanList.isEmpty()) {
                            List<LogRecord> logRecordList = new ArrayList<>();
                            int logBeanCount = logBeanList.size();
                            for (int i = 0; i < logBeanCount; i++) {
                                LogBean logBean = logBeanList.get(i);
                                // Numbers records from 1 within this batch, e.g. the third of 40
                                // gets logIndex "3/40".
                                LogRecord logRecord = newLogRecordFrom(logContext, logBean, i + 1, logBeanCount);
                                logRecordList.add(logRecord);
                            }
                            // The beans travel with the records so the response callback marks
                            // exactly these rows as uploaded.
                            batchUpload(logRecordList, logBeanList);
                        }
                    }
                },
                UPLOAD_INTERVAL_IN_SECONDS,
                UPLOAD_INTERVAL_IN_SECONDS,
                TimeUnit.SECONDS);
    }

    /**
     * Send log data to the service
     */
    public void uploadDirectly(LogBean logBean) {
        String logInfo = logBean.logInfo;
        // Null text hashes to 0. Different texts with equal hash codes count as duplicates and are
        // skipped.
        int hashcode = logInfo == null ? 0 : logInfo.hashCode();
        if (messageHashcodeSet.contains(hashcode)) {
            // 跳过已经上传过的
            return;
        }
        int logIndex = 1;
        int totalCount = 1;
        // A direct upload is a batch of one, so its logIndex is always "1/1".
        LogRecord logRecord = newLogRecordFrom(logContext, logBean, logIndex, totalCount);
        String postBody = gson.toJson(Collections.singletonList(logRecord));
        LogConfig logConfig = logContext.logConfig;
        Request request = RequestCreateManager.createPostRequest(logConfig.getServerUrl() + "/log", postBody);
        // Sent asynchronously. The callback runs on an OkHttp thread while callers may add entries
        // concurrently, which is why the hash set is synchronized.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                GalaLogManager.e("日志系统", "uploadDirectly, onFailure，上传失败", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Recorded only on a success status. After an error status or onFailure nothing
                // is recorded, so the same text can be sent again.
                response.close();
                if (response.isSuccessful()) {
                    messageHashcodeSet.add(hashcode);
                }
                GalaLogManager.i("日志系统", "uploadDirectly, onResponse, response: " + response);
            }
        });
    }

    /**
     * Retries the pending-log query with shrinking limits: -1, then 100, then 25, then 6 (integer
     * division by 4). If the query with 6 also throws, it calls updateUploadStatus(0, 1, 6) and
     * reports the stack trace with either the update count or the second exception. A successful
     * query at any step ends the loop and returns that list.
     */
    private List<LogBean> queryLogsToUpload() {
        List<LogBean> result = null;
        int limit = -1;
        while (result == null) {
            try {
                result = logContext.logDataOperator.queryAllByUploadStatus(0, limit);
            } catch (Exception e) {
                GalaLogManager.e("日志系统", "查询等待上传的日志记录失败", e);
                if (limit == -1) {
                    limit = 100;
                } else if (limit >= 10) {
                    limit = limit / 4;
                } else {
                    try {
                        int updateCount = logContext.logDataOperator.updateUploadStatus(0, 1, limit);
                        LogManager.uploadLogDirectly("查询等待上传的日志记录异常：" + Log.getStackTraceString(e)
                                + "，成功修改日志记录上传状态数量：" + updateCount, "日志系统上传打点");
                    } catch (Exception ex) {
                        GalaLogManager.e(ex);
                        LogManager.uploadLogDirectly("查询等待上传的日志记录异常：" + Log.getStackTraceString(e)
                                + "，手动修改日志记录上传状态异常：" + Log.getStackTraceString(ex), "日志系统上传打点");
                    }
                    // Leaves result null, and the next scheduled run starts again from limit -1.
                    break;
                }
            }
        }
        return result;
    }

    // synchronized: dateFormat is shared by direct uploads on app threads and the scheduled batch.
    private synchronized LogRecord newLogRecordFrom(LogContext logContext, LogBean logBean, int logIndex, int totalCount) {
        // Fills the fields fromLogBean leaves empty: network name, channel, game type, readable
        // occurrence time, device brand, model and id, OS, session info and position in the batch.
        LogConfig logConfig = logContext.logConfig;
        LogRecord logRecord = LogRecord.fromLogBean(logBean);
        logRecord.netState = NetworkUtil.getNetworkTypeName(logBean.networkType);
        logRecord.channel = logConfig.getChannelName();
        logRecord.game = logConfig.getGameType();
        // occurrenceTimeStamp was copied from the bean's endTime, so this readable time is the end
        // time.
        logRecord.occurrenceTime = dateFormat.format(new Date(logRecord.occurrenceTimeStamp));
        logRecord.devBrand = Build.BRAND;
        logRecord.devModel = Build.MODEL;
        logRecord.devId = logContext.androidId;
        logRecord.os = "Android";
        // Reads the counter without advancing it, so every record of a batch shares one number.
        // For example, after the first batch succeeds, the whole next batch carries "<initTime>,
        // 2".
        logRecord.uploadExtraInfo = initTime + ", " + uploadIndex.get();
        logRecord.logIndex = logIndex + "/" + totalCount;
        return logRecord;
    }

    /**
     * Posts all records as one JSON array, and the callback decides whether the stored beans are
     * marked uploaded.
     */
    private void batchUpload(List<LogRecord> logRecordList, List<LogBean> logBeanList) {
        GalaLogManager.i("日志系统", "上传日志，数量：" + logRecordList.size());
        String postBody = gson.toJson(logRecordList);
        LogConfig logConfig = logContext.logConfig;
        Request request = RequestCreateManager.createPostRequest(logConfig.getServerUrl() + "/log", postBody);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Nothing is written back, so the same beans are queried and sent again by a later
                // run.
                GalaLogManager.e("日志系统", "onFailure，上传失败", e);
                LogManager.uploadLogDirectly("Kibana 日志上传失败，启动时间：" + initTime
                        + ", onFailure：" + Log.getStackTraceString(e), "日志系统上传打点");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // Without a body the state cannot be read, so the beans stay pending for a later
                // run.
                if (responseBody == null) {
                    GalaLogManager.w("日志系统", "body is null");
                    LogManager.uploadLogDirectly("Kibana 日志上传失败，启动时间：" + initTime
                            + ", body is null", "日志系统上传打点");
                    return;
                }
                try {
                    String body = responseBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing state, or one that cannot be read as a number, yields -9999 and
                    // counts as failure.
                    int state = jsonObject.optInt("state", -9999);
                    GalaLogManager.i("日志系统", "上传结果，state: " + state + ", msg: " + jsonObject.optString("msg"));
                    GalaLogManager.i("日志系统", "上传" + (state == 0 ? "成功" : "失败"));
                    if (state == 0) {
                        uploadIndex.getAndAdd(1);
                    } else {
                        LogManager.uploadLogDirectly("Kibana 日志上传失败，启动时间：" + initTime
                                + "，state != 0，response.body: " + body, "日志系统上传打点");
                    }
                    // State 5 is reported as a failure above but still marks the beans uploaded,
                    // so they are not sent again. Any other non-zero state leaves them pending for
                    // the next run.
                    if (state == 0 || state == 5) {
                        // state 为 0 或 5 时，把这批日志标记为已上传
                        long currentTimeMillis = System.currentTimeMillis();
                        for (LogBean logBean : logBeanList) {
                            logBean.uploadStatus = 1;
                            // All beans in the batch share one upload timestamp.
                            logBean.uploadTime = currentTimeMillis;
                        }
                        logContext.logDataOperator.updateAll(logBeanList);
                    }
                } catch (Exception e) {
                    // Catches unreadable bodies, invalid JSON and exceptions from updateAll alike,
                    // and reports them with the session start time.
                    GalaLogManager.e("日志系统", "onResponse，上传失败", e);
                    LogManager.uploadLogDirectly("Kibana 日志上传失败，启动时间：" + initTime
                            + "，异常信息：" + Log.getStackTraceString(e), "日志系统上传打点");
                }
            }
        });
    }
}
