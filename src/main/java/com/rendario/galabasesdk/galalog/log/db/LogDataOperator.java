/*
 * Stores log records in the log table of gala_log.db and moves them through upload statuses.
 * Records go in with insert and are re-marked in bulk with updateUploadStatus. They are read back
 * by status with queryAllByUploadStatus and rewritten with updateAll. Every query uses id order as
 * age order. toValues and fromCursor map each LogBean field to the column of the same name.
 */
package com.rendario.galabasesdk.galalog.log.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The log records waiting for upload, in SQLite.
 */
public class LogDataOperator extends SQLiteOpenHelper {

    private static final String TABLE = "log";

    public LogDataOperator(Context context) {
        // Schema version 1 with no cursor factory. onUpgrade is empty, so raising the version
        // keeps the existing table as it is.
        super(context, "gala_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names must match toValues and fromCursor. AUTOINCREMENT means ids only rise
        // and are never reused, so id order is insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, ip TEXT, serverName TEXT,"
                + " serverId TEXT, logLevel INTEGER, gameVersion TEXT, tagName TEXT, logInfo TEXT, startTime INTEGER,"
                + " endTime INTEGER, userId TEXT, systemVersion TEXT, amount INTEGER, extraInfo TEXT, packageTag TEXT,"
                + " networkType INTEGER, uploadStatus INTEGER, uploadTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(LogBean logBean) {
        // toValues leaves id out, so SQLite assigns it. The returned row id, or -1 when the insert
        // fails, is stored in the bean.
        logBean.id = getWritableDatabase().insert(TABLE, null, toValues(logBean));
        return logBean.id;
    }

    /**
     * The records with this upload status, oldest first; limit -1 means no limit.
     */
    public List<LogBean> queryAllByUploadStatus(int uploadStatus, int limit) {
        List<LogBean> result = new ArrayList<>();
        // Null columns selects every column. The status is bound as text, and the INTEGER column's
        // affinity makes the comparison numeric. For example, limit 50 becomes LIMIT 50, while -1
        // becomes null, meaning no limit.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "uploadStatus=?",
                new String[]{String.valueOf(uploadStatus)}, null, null, "id", limit < 0 ? null : String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
        }
        return result;
    }

    /**
     * Moves at most limit records from one upload status to another; returns how many changed.
     */
    public int updateUploadStatus(int fromStatus, int toStatus, int limit) {
        // A subquery picks the oldest ids because SQLite's UPDATE takes no LIMIT in its default
        // build. For example, with 250 records waiting and limit 100, ids of the first 100 change
        // and 100 is returned.
        try (SQLiteStatement statement = getWritableDatabase().compileStatement("UPDATE " + TABLE
                + " SET uploadStatus=? WHERE id IN (SELECT id FROM " + TABLE + " WHERE uploadStatus=? ORDER BY id LIMIT ?)")) {
            statement.bindLong(1, toStatus);
            statement.bindLong(2, fromStatus);
            // SQLite treats a negative LIMIT as no limit, so -1 moves every record with
            // fromStatus.
            statement.bindLong(3, limit);
            return statement.executeUpdateDelete();
        }
    }

    /**
     * One transaction around the whole list makes the writes all-or-nothing. A bean whose id
     * matches no row updates nothing and raises no error.
     */
    public void updateAll(List<LogBean> logBeans) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (LogBean logBean : logBeans) {
                // toValues holds every column except id, so the whole row is overwritten with the
                // bean's fields.
                db.update(TABLE, toValues(logBean), "id=?", new String[]{String.valueOf(logBean.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. An exception partway
            // through the list rolls back every row.
            db.endTransaction();
        }
    }

    private static ContentValues toValues(LogBean logBean) {
        ContentValues values = new ContentValues();
        values.put("ip", logBean.ip);
        values.put("serverName", logBean.serverName);
        values.put("serverId", logBean.serverId);
        values.put("logLevel", logBean.logLevel);
        values.put("gameVersion", logBean.gameVersion);
        values.put("tagName", logBean.tagName);
        values.put("logInfo", logBean.logInfo);
        values.put("startTime", logBean.startTime);
        values.put("endTime", logBean.endTime);
        values.put("userId", logBean.userId);
        values.put("systemVersion", logBean.systemVersion);
        values.put("amount", logBean.amount);
        values.put("extraInfo", logBean.extraInfo);
        values.put("packageTag", logBean.packageTag);
        values.put("networkType", logBean.networkType);
        values.put("uploadStatus", logBean.uploadStatus);
        values.put("uploadTime", logBean.uploadTime);
        return values;
    }

    /**
     * getColumnIndexOrThrow throws if the table's columns and these names drift apart. A NULL TEXT
     * column reads back as null.
     */
    private static LogBean fromCursor(Cursor cursor) {
        LogBean logBean = new LogBean();
        logBean.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        logBean.ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
        logBean.serverName = cursor.getString(cursor.getColumnIndexOrThrow("serverName"));
        logBean.serverId = cursor.getString(cursor.getColumnIndexOrThrow("serverId"));
        logBean.logLevel = cursor.getInt(cursor.getColumnIndexOrThrow("logLevel"));
        logBean.gameVersion = cursor.getString(cursor.getColumnIndexOrThrow("gameVersion"));
        logBean.tagName = cursor.getString(cursor.getColumnIndexOrThrow("tagName"));
        logBean.logInfo = cursor.getString(cursor.getColumnIndexOrThrow("logInfo"));
        logBean.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("startTime"));
        logBean.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("endTime"));
        logBean.userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
        logBean.systemVersion = cursor.getString(cursor.getColumnIndexOrThrow("systemVersion"));
        logBean.amount = cursor.getInt(cursor.getColumnIndexOrThrow("amount"));
        logBean.extraInfo = cursor.getString(cursor.getColumnIndexOrThrow("extraInfo"));
        logBean.packageTag = cursor.getString(cursor.getColumnIndexOrThrow("packageTag"));
        logBean.networkType = cursor.getInt(cursor.getColumnIndexOrThrow("networkType"));
        logBean.uploadStatus = cursor.getInt(cursor.getColumnIndexOrThrow("uploadStatus"));
        logBean.uploadTime = cursor.getLong(cursor.getColumnIndexOrThrow("uploadTime"));
        return logBean;
    }
}
