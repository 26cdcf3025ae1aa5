/*
 * A ContentProvider over one in-memory SQLite table t, registered with Robolectric under an
 * authority. The app reaches it through the ContentResolver, while tests fill it with add and
 * check it with count. Every URI maps to t whatever its path; insert, update and delete pass
 * straight through, and only phone_lookup queries are rewritten.
 */
package com.sytedex.quick.circle;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for one of the host's providers (SMS, contacts, call log, media): one SQLite table
 * holding the rows a test gives. A phone_lookup URI filters on its last segment, the number.
 */
public class TableProvider extends ContentProvider {
    public final List<String> lookups = new ArrayList<String>();
    private SQLiteDatabase mDb;

    public static TableProvider register(String authority, String... columns) {
        TableProvider provider = Robolectric.setupContentProvider(TableProvider.class, authority);
        // An in-memory database. setupContentProvider has already called onCreate, which builds
        // nothing, so the table is made here.
        provider.mDb = SQLiteDatabase.create(null);
        // The columns have no declared type; _id becomes the row id when a row gives none.
        provider.mDb.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, " + String.join(", ", columns) + ")");
        return provider;
    }

    public long add(Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Arguments alternate name and value, and each value is stored as its String.valueOf
            // text, so 0 goes in as "0".
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        return mDb.insert("t", null, values);
    }

    public long count(String selection, String... args) {
        return DatabaseUtils.queryNumEntries(mDb, "t", selection, args);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (uri.getPath().startsWith("/phone_lookup/")) {
            lookups.add(uri.getLastPathSegment());
            // Any selection the caller passed is replaced by an exact match on the number column.
            selection = "number = ?";
            args = new String[] { uri.getLastPathSegment() };
        }
        return mDb.query("t", projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert gives -1 on failure, and that -1 is then appended as the id.
        return ContentUris.withAppendedId(uri, mDb.insert("t", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return mDb.update("t", values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return mDb.delete("t", selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
