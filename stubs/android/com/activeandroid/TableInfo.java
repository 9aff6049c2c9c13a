// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): what the annotations of
// a model class say about its table, and the conversion of field values to and from SQLite.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class TableInfo {
    final String name;
    final String idName;
    final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table.name();
        idName = table.id();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    static TableInfo of(Class<?> type) {
        return new TableInfo(type);
    }

    /**
     * Unlike ActiveAndroid, which creates the model tables when the database is created, the stub
     * runs this per class the first time getDatabase(type) sees it.
     */
    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            // Model-typed fields get a plain INTEGER column here; ActiveAndroid adds a REFERENCES
            // clause with the column's onDelete and onUpdate actions.
            sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type.isEnum()) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return "INTEGER";
    }

    /** A field value, or a query argument, as SQLite stores it. */
    static Object toSql(Object value) {
        if (value instanceof Model) return ((Model) value).getId();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Date) return ((Date) value).getTime();
        if (value instanceof Boolean) return ((Boolean) value) ? 1 : 0;
        return value;
    }

    ContentValues values(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String column = field.getAnnotation(Column.class).name();
            Object value = toSql(field.get(model));
            if (value == null) values.putNull(column);
            else if (value instanceof Long) values.put(column, (Long) value);
            else if (value instanceof Integer) values.put(column, (Integer) value);
            else if (value instanceof Float) values.put(column, (Float) value);
            else if (value instanceof Double) values.put(column, (Double) value);
            else values.put(column, value.toString());
        }
        return values;
    }

    /** Fills the model's fields from the current row; referenced models are loaded by their id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void fill(Model model, Cursor cursor, Map<String, Model> loaded) throws ReflectiveOperationException {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(idName)));
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (index < 0 || cursor.isNull(index)) {
                if (!field.getType().isPrimitive()) field.set(model, null);
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            if (type == String.class) value = cursor.getString(index);
            else if (type == long.class || type == Long.class) value = cursor.getLong(index);
            else if (type == int.class || type == Integer.class) value = cursor.getInt(index);
            else if (type == boolean.class || type == Boolean.class) value = cursor.getInt(index) != 0;
            else if (type == float.class || type == Float.class) value = cursor.getFloat(index);
            else if (type == double.class || type == Double.class) value = cursor.getDouble(index);
            else if (type == Date.class) value = new Date(cursor.getLong(index));
            else if (type.isEnum()) value = Enum.valueOf((Class<Enum>) type, cursor.getString(index));
            else if (Model.class.isAssignableFrom(type)) value = Model.load((Class<? extends Model>) type, cursor.getLong(index), loaded);
            else continue;
            field.set(model, value);
        }
    }
}
