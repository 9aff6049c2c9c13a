// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): a row of the table its
// @Table annotation names. save() inserts or updates it, delete() removes it.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Model {

    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /**
     * Unlike ActiveAndroid, save() and delete() here neither put the model in a shared cache nor
     * notify content observers of the change.
     */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        try {
            if (mId == null) {
                long id = db.insert(info.name, null, info.values(this));
                mId = id < 0 ? null : id;
            } else {
                db.update(info.name, info.values(this), info.idName + " = ?", new String[]{mId.toString()});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.of(getClass());
        ActiveAndroid.getDatabase(getClass()).delete(info.name, info.idName + " = ?", new String[]{mId.toString()});
    }

    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(foreignKey + " = ?", getId()).execute();
    }

    /** Rows of the cursor as models; rows seen before in this load are reused. */
    static <T extends Model> T fromCursor(Class<T> type, Cursor cursor, Map<String, Model> loaded) {
        TableInfo info = TableInfo.of(type);
        String key = type.getName() + "#" + cursor.getLong(cursor.getColumnIndexOrThrow(info.idName));
        // ActiveAndroid finds rows in a cache shared by all queries; here a model is reused only
        // within one load map, so two queries give two objects for the same row.
        Model known = loaded.get(key);
        if (known != null) {
            return type.cast(known);
        }
        try {
            T model = type.getDeclaredConstructor().newInstance();
            loaded.put(key, model);
            info.fill(model, cursor, loaded);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Model> T load(Class<T> type, long id, Map<String, Model> loaded) {
        Model known = loaded.get(type.getName() + "#" + id);
        if (known != null) {
            return type.cast(known);
        }
        TableInfo info = TableInfo.of(type);
        try (Cursor cursor = ActiveAndroid.getDatabase(type).query(info.name, null, info.idName + " = ?",
                new String[]{Long.toString(id)}, null, null, null)) {
            return cursor.moveToFirst() ? fromCursor(type, cursor, loaded) : null;
        }
    }

    static Map<String, Model> newLoad() {
        return new HashMap<>();
    }
}
