/*
 * Keeps the tracker's pending events and identifys, plus its text and number settings, in one
 * SQLite file per instance name. A static map makes every a(Context, String) call with the same
 * name return the same helper. Reads turn SQLite and cursor-window failures into an unchecked
 * CursorWindowException, while writes log and return -1, and removals only log. Rows get rising
 * autoincrement ids, so a caller reads a batch with a(upToId, limit) or b(upToId, limit), uploads
 * it, then deletes up to the batch's last id with d or f. Most methods are synchronized on the
 * helper, so calls on one instance run one at a time.
 */
package cloud.pelnevan.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindowAllocationException;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SQLite store of the PNDTracker SDK: events waiting for upload, identifys, and the tracker's
 * own text and number values.
 */
public class EventDatabase extends SQLiteOpenHelper {
    private static final String TAG = EventDatabase.class.getName();
    /**
     * Guarded by the static synchronized a(Context, String); never emptied, so each helper lives
     * for the process.
     */
    private static final Map<String, EventDatabase> instances = new HashMap<>();

    private static final String DATABASE_NAME = "pndtracker";
    /**
     * Raising this calls onUpgrade, which leaves the existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_EVENTS = "events";
    private static final String TABLE_IDENTIFYS = "identifys";
    private static final String TABLE_STORE = "store";
    private static final String TABLE_LONG_STORE = "long_store";

    private static final String KEY_FIELD = "key";
    private static final String VALUE_FIELD = "value";
    private static final String ID_FIELD = "id";
    private static final String EVENT_FIELD = "event";

    private static final Logger2 logger = Logger2.a();

    /**
     * Work done in one transaction.
     */
    public interface Transaction {
        void run(SQLiteDatabase database);
    }

    private EventDatabase(Context context, String instanceName) {
        super(context, databaseName(instanceName), null, DATABASE_VERSION);
    }

    private static String databaseName(String instanceName) {
        // E.g. "$default_instance" opens "pndtracker", and "beta" opens "pndtracker_beta".
        return "$default_instance".equals(instanceName) ? DATABASE_NAME : DATABASE_NAME + "_" + instanceName;
    }

    /**
     * Gets the store of an instance.
     */
    static synchronized EventDatabase a(Context context, String instanceName) {
        EventDatabase database = instances.get(instanceName);
        if (database == null) {
            // The cached helper keeps the application context, not the caller's context.
            database = new EventDatabase(context.getApplicationContext(), instanceName);
            instances.put(instanceName, database);
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Keys are primary keys, so an insert with CONFLICT_REPLACE overwrites the old value
        // instead of adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STORE + " (" + KEY_FIELD + " TEXT PRIMARY KEY NOT NULL, " + VALUE_FIELD + " TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LONG_STORE + " (" + KEY_FIELD + " TEXT PRIMARY KEY NOT NULL, " + VALUE_FIELD + " INTEGER);");
        // AUTOINCREMENT never reuses an id, even after deletes, so ids keep rising. That is why
        // deleting "id <= last uploaded id" cannot remove an event added later.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVENTS + " (" + ID_FIELD + " INTEGER PRIMARY KEY AUTOINCREMENT, " + EVENT_FIELD + " TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_IDENTIFYS + " (" + ID_FIELD + " INTEGER PRIMARY KEY AUTOINCREMENT, " + EVENT_FIELD + " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the work in one transaction.
     */
    synchronized void a(Transaction transaction) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // If the work throws, setTransactionSuccessful is skipped, endTransaction rolls back
            // every write the work made, and the exception reaches the caller.
            transaction.run(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts or replaces a value of the store or long_store table inside a transaction; a null
     * value deletes the key.
     */
    long a(SQLiteDatabase db, String table, String key, Object value) {
        // Takes an open database so it can run inside a(Transaction), and catches nothing itself.
        // A delete returns the number of rows removed, not a row id.
        if (value == null) {
            return db.delete(table, KEY_FIELD + "=?", new String[]{key});
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_FIELD, key);
        // Longs are stored as INTEGER; any other type is stored as its text.
        if (value instanceof Long) {
            contentValues.put(VALUE_FIELD, (Long) value);
        } else {
            contentValues.put(VALUE_FIELD, value.toString());
        }
        // Returns the row id, or -1 when the insert fails.
        return db.insertWithOnConflict(table, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Saves a number.
     */
    synchronized long a(String key, long value) {
        try {
            return a(getWritableDatabase(), TABLE_LONG_STORE, key, value);
        } catch (SQLiteException e) {
            logger.b(TAG, "Failed to store " + key + ": " + e);
            // -1 tells the caller the value was not saved.
            return -1;
        }
    }

    /**
     * Reads a number, or the default when it is missing.
     */
    long b(String key, long defaultValue) {
        Long value = d(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Reads a number, or null.
     */
    synchronized Long d(String key) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_LONG_STORE, new String[]{VALUE_FIELD},
                    KEY_FIELD + "=?", new String[]{key}, null, null, null);
            // A row whose value is NULL counts as missing, as does no row at all.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
            return null;
        } catch (SQLiteException | CursorWindowAllocationException e) {
            // Failures are not turned into the default, so callers of b(String, long) also see
            // this exception.
            throw new CursorWindowException("Failed to read " + key, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Saves a text; null deletes it.
     */
    synchronized long d(String key, String value) {
        try {
            return a(getWritableDatabase(), TABLE_STORE, key, value);
        } catch (SQLiteException e) {
            logger.b(TAG, "Failed to store " + key + ": " + e);
            return -1;
        }
    }

    /**
     * Reads a text, or null.
     */
    synchronized String e(String key) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_STORE, new String[]{VALUE_FIELD},
                    KEY_FIELD + "=?", new String[]{key}, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (SQLiteException | CursorWindowAllocationException e) {
            throw new CursorWindowException("Failed to read " + key, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds an event; returns its id, or -1.
     */
    synchronized long a(String event) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EVENT_FIELD, event);
        try {
            // insert itself also returns -1 when the row cannot be added.
            return getWritableDatabase().insert(TABLE_EVENTS, null, contentValues);
        } catch (SQLiteException e) {
            logger.b(TAG, "Failed to store event: " + e);
            return -1;
        }
    }

    /**
     * Number of stored events.
     */
    long b() {
        return count(TABLE_EVENTS);
    }

    /**
     * Number of stored identifys.
     */
    long c() {
        return count(TABLE_IDENTIFYS);
    }

    /**
     * Number of stored events and identifys.
     */
    long d() {
        // Two separate counts rather than one snapshot; a write between them shows in only one,
        // since this method is not synchronized.
        return b() + c();
    }

    /**
     * Events with an id up to upToId (all when negative), oldest first, at most limit (all when
     * negative); each carries its id as event_id.
     */
    List<JSONObject> a(long upToId, long limit) throws JSONException {
        return readEvents(TABLE_EVENTS, upToId, limit);
    }

    /**
     * Identifys with an id up to upToId, as for events.
     */
    List<JSONObject> b(long upToId, long limit) throws JSONException {
        return readEvents(TABLE_IDENTIFYS, upToId, limit);
    }

    /**
     * Id of the n-th oldest event, or -1.
     */
    long a(int n) {
        return nthId(TABLE_EVENTS, n);
    }

    /**
     * Id of the n-th oldest identify, or -1.
     */
    long b(int n) {
        return nthId(TABLE_IDENTIFYS, n);
    }

    /**
     * Removes one event.
     */
    void c(long id) {
        remove(TABLE_EVENTS, ID_FIELD + "=?", id);
    }

    /**
     * Removes the events with an id up to maxId.
     */
    void d(long maxId) {
        remove(TABLE_EVENTS, ID_FIELD + "<=?", maxId);
    }

    /**
     * Removes one identify.
     */
    void e(long id) {
        remove(TABLE_IDENTIFYS, ID_FIELD + "=?", id);
    }

    /**
     * Removes the identifys with an id up to maxId.
     */
    void f(long maxId) {
        remove(TABLE_IDENTIFYS, ID_FIELD + "<=?", maxId);
    }

    private synchronized List<JSONObject> readEvents(String table, long upToId, long limit) throws JSONException {
        List<JSONObject> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A negative upToId gives no filter. E.g. upToId 42 and limit 100 read rows with id 42
            // or lower, oldest first, at most 100 of them.
            String selection = upToId >= 0 ? ID_FIELD + "<=?" : null;
            String[] selectionArgs = upToId >= 0 ? new String[]{String.valueOf(upToId)} : null;
            cursor = getReadableDatabase().query(table, new String[]{ID_FIELD, EVENT_FIELD},
                    selection, selectionArgs, null, null, ID_FIELD + " ASC",
                    limit >= 0 ? String.valueOf(limit) : null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String text = cursor.getString(1);
                // Blank rows are skipped but stay in the table until a range delete covers them.
                if (AppUtils.a(text)) {
                    continue;
                }
                // Malformed stored text throws JSONException out of the method, losing the events
                // read so far.
                JSONObject event = new JSONObject(text);
                // The row id on each event lets the caller delete exactly what it uploaded.
                event.put("event_id", id);
                events.add(event);
            }
        } catch (SQLiteException | CursorWindowAllocationException e) {
            throw new CursorWindowException("Failed to read " + table, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    private synchronized long count(String table) {
        try {
            return DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
        } catch (SQLiteException | CursorWindowAllocationException e) {
            throw new CursorWindowException("Failed to count " + table, e);
        }
    }

    private synchronized long nthId(String table, int n) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(table, new String[]{ID_FIELD}, null, null, null,
                    null, ID_FIELD + " ASC", (n - 1) + ",1");
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } catch (SQLiteException | CursorWindowAllocationException e) {
            throw new CursorWindowException("Failed to read " + table, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private synchronized void remove(String table, String where, long id) {
        try {
            getWritableDatabase().delete(table, where, new String[]{String.valueOf(id)});
        } catch (SQLiteException e) {
            // A failed removal is only logged, so those rows remain and are read again by the next
            // batch.
            logger.b(TAG, "Failed to remove from " + table + ": " + e);
        }
    }
}
