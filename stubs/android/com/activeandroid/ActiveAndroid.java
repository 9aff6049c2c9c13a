// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): opens the SQLite
// database the models live in and runs the transactions. Tables are made from the @Table/@Column
// annotations when a model class is first used.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static SQLiteDatabase sDatabase;
    private static final Set<String> sTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        initialize(context, false);
    }

    public static synchronized void initialize(Context context, boolean loggingEnabled) {
        // The file name is fixed here, while ActiveAndroid takes it from the AA_DB_NAME manifest
        // entry and defaults to Application.db.
        String path = context.getDatabasePath("ActiveAndroid.db").getPath();
        if (sDatabase != null && sDatabase.isOpen() && sDatabase.getPath().equals(path)) {
            return;
        }
        context.getDatabasePath("ActiveAndroid.db").getParentFile().mkdirs();
        sDatabase = SQLiteDatabase.openOrCreateDatabase(path, null);
        sTables.clear();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return sDatabase;
    }

    /** The database with the table of the model class in place. */
    static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        SQLiteDatabase db = getDatabase();
        TableInfo info = TableInfo.of(type);
        if (sTables.add(info.name)) {
            db.execSQL(info.createSql());
        }
        return db;
    }
}
