/*
 * Keeps in memory, per account, records of string columns, and stores each non-null value as bytes
 * produced by a shared NativeLoader. Records are grouped into one Session per account and keyed by
 * the value in that session's key column. put and putFromCursor merge column values into an
 * existing record or create one, and query returns the stored values as a MatrixCursor. The public
 * methods synchronize on the cache, and onInitFailed and clearAll zero the stored byte arrays
 * before they drop records or sessions.
 */
package com.lorririo.sdk.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.lorririo.crypto.NativeLoader;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RecordCache {

    private static final long NO_TTL = -1L;

    /**
     * The crypto implementation for this cache.
     */
    private final NativeLoader crypto = new NativeLoader();

    /**
     * Sessions. Each session is associated with exactly one "account", that is defined
     * by the {@link #put(String, String, String, ContentValues) account}.
     */
    private final ConcurrentHashMap<String, Session> sessions = new ConcurrentHashMap<>();
    /**
     * Guards finalize so that fbccb952 runs on the shared crypto at most once.
     */
    private boolean finalized;

    @Override
    protected void finalize() throws Throwable {
        if (!finalized) {
            // mark that the cache was closed
            finalized = true;
            // clear crypto
            crypto.fbccb952();
        }
        // continue finalize
        super.finalize();
    }

    public synchronized void clearAll() {
        for (Session session : sessions.values()) {
            session.clear();
        }
        sessions.clear();
    }

    public synchronized void put(String account, String keyColumn, String keyValue, ContentValues values) {
        // A null values becomes an empty map. The key value is always written under keyColumn, so
        // Session.put can find the record key, and it overwrites any value the caller put under
        // that column.
        if (values == null) values = new ContentValues();
        values.put(keyColumn, keyValue);
        // The lambda needs an effectively final copy, because values may be reassigned above.
        ContentValues finalValues = values;
        // compute runs getOrCreateSession atomically for the account. keyColumn only matters when
        // the session is first created, and later puts use the session's original key column.
        sessions.compute(account, (a, session) -> getOrCreateSession(session, keyColumn, finalValues));
    }

    public synchronized void putFromCursor(String account, String keyColumn, String keyValue, Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Every column is read with getString, so all values are cached as strings or null.
            // The cursor must already be positioned on a row.
            values.put(cursor.getColumnName(i), cursor.getString(i));
        }
        put(account, keyColumn, keyValue, values);
    }

    public synchronized Cursor query(String account, String keyValue, String[] columns) {
        Session session = sessions.get(account);
        // A null result means this account has no session.
        return session != null ? session.query(keyValue, columns) : null;
    }

    public synchronized void onInitFailed(String account, String keyValue) {
        // A null keyValue drops the whole account session after zeroing its records; otherwise
        // only that record is removed and the session stays.
        if (keyValue == null) {
            Session session = sessions.get(account);
            if (session != null) session.clear();
            sessions.remove(account);
        } else {
            Session session = sessions.get(account);
            if (session != null) session.removeRecord(keyValue);
        }
    }

    private Session getOrCreateSession(Session session, String keyColumn, ContentValues values) {
        if (session != null) {
            session.put(crypto, values);
            return session;
        }
        Session tmp = new Session(keyColumn);
        tmp.put(crypto, values);
        return tmp;
    }

    static class Session {

        /**
         * The key column used by all records in this session.
         */
        private final String keyColumn;

        /**
         * If non-positive then no expiration is applied.
         */
        private final long expiry = -1L;

        /**
         * The current active records of this session.
         */
        private final ConcurrentHashMap<String, Record> records = new ConcurrentHashMap<>();

        Session(String keyColumn) {
            this.keyColumn = keyColumn;
        }

        void clear() {
            for (Record record : records.values()) {
                record.clear();
            }
            records.clear();
        }

        void put(NativeLoader crypto, ContentValues values) {
            // The record key is the value stored under this session's key column.
            String key = values.getAsString(keyColumn);
            records.compute(key, (k, record) -> merge(crypto, record, values));
        }

        private Record merge(NativeLoader crypto, Record record, ContentValues values) {
            // Expired records are replaced rather than merged. Session records get ttl -1, so
            // isExpired is false and an existing record is always updated in place.
            if (record == null || record.isExpired()) {
                record = new Record(crypto, expiry, values);
            } else {
                // update overwrites only the columns present in values, and other columns keep
                // their earlier values.
                record.update(values);
            }
            return record;
        }

        Cursor query(String keyValue, String[] columns) {
            if (keyValue == null) {
                // query for multiple records
                if (columns == null) columns = allColumns();
                MatrixCursor c = new MatrixCursor(columns, records.size());
                for (Map.Entry<String, Record> entry : records.entrySet()) {
                    Object[] data = entry.getValue().read(columns);
                    // For example, record A holds {id, name} and record B holds {id}: allColumns
                    // gives [id, name], B.read finds no name and returns null, so the whole query
                    // returns null rather than a partial cursor.
                    if (data == null) return null;
                    c.addRow(data);
                }
                return c;
            }
            // query for a single record
            Record record = records.get(keyValue);
            if (record != null) {
                // With no columns given, the single record's own keys are used, in HashMap
                // iteration order.
                if (columns == null) columns = record.data.keySet().toArray(new String[0]);
                MatrixCursor c = new MatrixCursor(columns, 1);
                Object[] data = record.read(columns);
                if (data != null) {
                    c.addRow(data);
                    return c;
                }
            }
            return null;
        }

        private String[] allColumns() {
            // LinkedHashSet keeps the first-seen column order and removes duplicate names across
            // records.
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (Record record : records.values()) names.addAll(record.data.keySet());
            return names.toArray(new String[0]);
        }

        public void removeRecord(String keyValue) {
            Record record = records.get(keyValue);
            if (record != null) {
                // The bytes are zeroed before the record leaves the map.
                record.clear();
                records.remove(keyValue);
            }
        }
    }

    static class Record {
        private final HashMap<String, byte[]> data = new HashMap<>();

        private long lastWrite;
        private final long ttl;

        private NativeLoader crypto;

        private Record(NativeLoader crypto, long ttl) {
            this.crypto = crypto;
            this.ttl = ttl;
        }

        Record(NativeLoader crypto, long ttl, ContentValues values) {
            this(crypto, ttl);
            update(values);
        }

        /**
         * Callers remove the record right after clear. A cleared record has no crypto, so a read
         * or update of a non-null value on it would throw a NullPointerException.
         */
        void clear() {
            // clear data before popping them from memory
            for (byte[] array : data.values()) {
                if (array != null) Arrays.fill(array, (byte) 0);
            }
            // de-reference crypto to help gc
            crypto = null;
            // remove the map of all keys
            data.clear();
        }

        int size() {
            return data.size();
        }

        boolean isExpired() {
            // A ttl of zero or less disables expiry. Otherwise the record expires once more than
            // ttl milliseconds have passed since the last update.
            return ttl > 0L && Calendar.getInstance().getTimeInMillis() - lastWrite > ttl;
        }

        void update(ContentValues values) {
            // lastWrite is refreshed on every update, including merges into an existing record.
            lastWrite = Calendar.getInstance().getTimeInMillis();
            for (String key : values.keySet()) {
                String value = values.getAsString(key);
                if (value != null) {
                    // The value's UTF-8 bytes pass through a983ff02, and its output is what gets
                    // stored.
                    byte[] tmp = crypto.a983ff02(value.getBytes(StandardCharsets.UTF_8));
                    assert tmp != null;
                    data.put(key, tmp);
                } else {
                    // A null is kept under its key, so read treats the column as present and
                    // returns null instead of rejecting the row.
                    data.put(key, null);
                }
            }
        }

        Object[] read(String[] columns) {
            int i = 0;
            if (columns == null) {
                columns = data.keySet().toArray(new String[0]);
            }
            Object[] result = new Object[columns.length];
            for (String column : columns) {
                // Any requested column that the record lacks makes the whole row null.
                if (!data.containsKey(column)) {
                    return null;
                }
                byte[] array = data.get(column);
                if (array != null) {
                    // The stored bytes pass through e4757f3e and are then decoded as UTF-8.
                    array = crypto.e4757f3e(array);
                    assert array != null;
                    result[i++] = new String(array, StandardCharsets.UTF_8);
                } else {
                    result[i++] = null;
                }
            }
            return result;
        }
    }
}
