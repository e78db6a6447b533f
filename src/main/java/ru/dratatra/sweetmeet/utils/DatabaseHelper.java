/*
 * Keeps one SQLite database with three tables: unsent chat drafts keyed by chat id, saved
 * notifications, and a queue of statistic increments. getInstance creates the single helper
 * against the app context. db() lazily opens the writable handle that every data method uses and
 * yields null if opening fails. Writes are handed to ExecutorsPoolProvider and the methods return
 * without waiting. Reads run on the caller's thread, and the queue and notification reads return a
 * Cursor the caller must close. Each data method catches every Throwable, so failures show up only
 * as null, -1 or rows not written.
 */
package ru.dratatra.sweetmeet.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME          = "sweetmeet";
    /**
     * Raising this version makes onUpgrade drop and recreate every table, discarding stored
     * drafts, notifications and unsent increments.
     */
    private static final int    DATABASE_VERSION       = 5;

    public static final String TBL_CHAT_EDITTEXT       = "chat_edittext";
    public static final String TBL_NOTIFY              = "notify";
    public static final String TBL_STATISTIC_INCREMENTS = "statistic_increments";

    /**
     * Must name every table created in DATABASE_CREATE_SCRIPT, because onUpgrade drops only these
     * names before recreating; a table left out would make its CREATE fail on upgrade.
     */
    private static final String[] tables = {
        TBL_CHAT_EDITTEXT,
        TBL_NOTIFY,
        TBL_STATISTIC_INCREMENTS
    };

    /**
     * onCreate runs these in order. notify.addTime holds Unix seconds, and the chat table's _id is
     * the caller's key rather than an autoincrement.
     */
    private static final String[] DATABASE_CREATE_SCRIPT = {
            "CREATE TABLE " + TBL_CHAT_EDITTEXT + " (_id INTEGER primary key, message TEXT); ",
            "CREATE TABLE " + TBL_NOTIFY + " (_id INTEGER primary key autoincrement, type INTEGER, subtype TEXT, contentText TEXT, largeIconUrl TEXT, addTime INTEGER); ",
            "CREATE TABLE " + TBL_STATISTIC_INCREMENTS + " (_id INTEGER primary key autoincrement, field TEXT, value INTEGER, time TEXT, stat_event_id TEXT); ",
    };

    /**
     * One helper per process, created lazily; sdb caches the writable handle that db() opens once
     * and every worker task then reuses.
     */
    private static DatabaseHelper sInstance;
    private SQLiteDatabase sdb;

    /** Загрузка и выдача экземпляра */
    public synchronized static DatabaseHelper getInstance()
    {
        // The lock on getInstance keeps two first callers from each building a helper.
        if (sInstance == null)
        {
            sInstance = new DatabaseHelper(SweetMeet.getAppContext());
        }
        return sInstance;
    }

    private DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        for (String script: DATABASE_CREATE_SCRIPT)
        {
            db.execSQL(script);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // delete tables
        for (String table: tables) {
            // Rows are not migrated: every listed table is dropped and recreated empty.
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // create tables
        onCreate(db);
    }

    /**
     * Возвращает текст не отправленного сообщения (если сохранили)
     *
     * @param key ключ (чат/беседа)
     */
    public String checkSavedTypedText(String key)
    {
        // Reading a draft consumes it: a found row is deleted right after, so a second call with
        // the same key returns null. A missing database or any query error also yields null.
        String typedMessage = null;

        try
        {
            Cursor cursor = db().query(TBL_CHAT_EDITTEXT, new String[] { "message" }, "_id=?",
                    new String[] {key}, null, null, null);

            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                typedMessage = cursor.getString(0);

                if (db() != null)
                    db().delete(TBL_CHAT_EDITTEXT, "_id=?", new String[] {key});
            }
            cursor.close();
        }
        catch (Throwable e) {}

        return typedMessage;
    }

    /** Сохраняет введенный текст в БД */
    public void saveTypedText(final String key, final String message)
    {
        // Plain insert, not replace: while a row for this key still exists, the new draft is
        // rejected and the old one kept, which is why checkSavedTypedText deletes on read. The
        // method returns before the write runs.
        ExecutorsPoolProvider.getInstance().submit(() -> {
            try
            {
                ContentValues values = new ContentValues();
                values.put("_id", key);
                values.put("message", message);

                if (db() != null)
                    db().insert(TBL_CHAT_EDITTEXT, null, values);
            }
            catch (Throwable e) {}
        });
    }

    public int deleteNotifyByType(Integer type, String subType) {
        ExecutorsPoolProvider.getInstance().submit(() -> {
            try {
                // The filter follows which arguments are given. Type 3 with a null subType gives
                // "type=?" with ["3"], a null type with "promo" gives "subtype=?" with ["promo"],
                // and both give "type=? AND subtype=?" with ["3", "promo"].
                String where = "type=? AND subtype=?";
                String[] where_args = new String[] {};

                if (subType == null) {
                    where = "type=?";
                    where_args = new String[]{Integer.toString(type)};
                }

                if (type == null) {
                    where = "subtype=?";
                    where_args = new String[]{subType};
                }

                if (subType != null && type != null) {
                    where_args = new String[]{Integer.toString(type), subType};
                }

                if (db() != null) {
                    db().delete(TBL_NOTIFY, where, where_args);
                }
            } catch (Throwable e) {
            }
        });

        return 0;
    }

    public void saveNotify(int type, String subType, String contentText, String largeIconUrl, SimpleListener retCb)
    {
        ExecutorsPoolProvider.getInstance().submit(() -> {
            try
            {
                ContentValues values = new ContentValues();

                values.put("type", type);
                values.put("subtype", subType);
                values.put("contentText", contentText);
                values.put("largeIconUrl", largeIconUrl);
                // Seconds, not milliseconds, since the epoch.
                values.put("addTime", System.currentTimeMillis()/1000);

                long res = -1;
                if (db() != null)
                    res = db().insert(TBL_NOTIFY, null, values);

                // retCb runs on the worker thread, with the new row id, or -1 when the database is
                // unavailable or the insert fails.
                retCb.onDone(res);
            }
            catch (Throwable e) {
                retCb.onDone(-1);
            }
        });
    }

    /**
     * Сохраняет новый инкремент для статистики в БД
     *
     * @param field String название поля в ф++
     * @param value int значение для добавления
     */
    public void saveStatisticIncrement(String field, int value, String time, String statEventId)
    {
        // Queued without waiting, so a getStatisticQueue call made right after may not include
        // this increment yet.
        ExecutorsPoolProvider.getInstance().submit(() -> {
            try
            {
                ContentValues values = new ContentValues();
                values.put("field", field);
                values.put("value", value);
                values.put("time", time);
                values.put("stat_event_id", statEventId);


                if (db() != null)
                    db().insert(TBL_STATISTIC_INCREMENTS, null, values);
            }
            catch (Throwable e) {}
        });
    }

    /**
     * Возвращает список последних увеличений полей для статистики
     */
    public Cursor getStatisticQueue()
    {
        Cursor cursor = null;
        try
        {
            // Returns all queued rows, unfiltered, in an open Cursor the caller must close, or
            // null if the database cannot be opened.
            if (db() != null) {
                cursor = db().query(TBL_STATISTIC_INCREMENTS, new String[]{"_id", "field", "value", "time", "stat_event_id"}, null,
                        null, null, null, null);
            }
        }
        catch (Throwable e) {}

        return cursor;
    }

    public Cursor getNotifiesByType(Integer type, String subType)
    {
        Cursor cursor = null;
        try
        {
            // Same type and subtype filter rules as deleteNotifyByType, but run synchronously; the
            // Cursor must be closed by the caller and is null on failure.
            String where = "type=? AND subtype=?";
            String[] whereArgs = new String[] {};
            if (subType == null) {
                where = "type=?";
                whereArgs = new String[] {Integer.toString(type)};
            }

            if (type == null) {
                where = "subtype=?";
                whereArgs = new String[] {subType};
            }

            if (subType != null && type != null) {
                whereArgs = new String[] {Integer.toString(type), subType};
            }

            if (db() != null) {
                cursor = db().query(TBL_NOTIFY, new String[]{"_id", "type", "subtype", "contentText", "largeIconUrl", "addTime"}, where,
                        whereArgs, null, null, null);
            }
        }
        catch (Throwable e) {}

        return cursor;
    }

    /**
     * Удаляет из БД список просмотреных записей статистики
     *
     * @param ids список ID полей
     */
    public void clearStatisticQueue(final String ids)
    {
        ExecutorsPoolProvider.getInstance().submit(() -> {
            try
            {
                // ids is spliced in as a comma-separated list, so "4,7,9" becomes "_id IN
                // (4,7,9)", matching the _id values read from getStatisticQueue.
                String where = "_id IN (" + ids + ")";
                if (db() != null) {
                    db().delete(TBL_STATISTIC_INCREMENTS, where, null);
                }
            }
            catch (Throwable e) {}
        });
    }

    /**
     * Выдает открытую базу данных на запись/чтение
     *
     * @return SQLiteDatabase
     */
    public synchronized SQLiteDatabase db()
    {
        // Opens the handle on first use; if opening throws, sdb stays null and the next call tries
        // again, which is why callers check for null.
        if (sdb == null)
        {
            try
            {
                sdb = getWritableDatabase();
            }
            catch (Throwable e) {}
        }
        return sdb;
    }
}
