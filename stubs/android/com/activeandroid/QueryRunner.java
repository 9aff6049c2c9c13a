// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): runs the queries the
// builders in com.activeandroid.query put together.
package com.activeandroid;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class QueryRunner {
    private QueryRunner() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> select(Class<? extends Model> type, String where, List<Object> args,
                                                   String orderBy, String limit) {
        TableInfo info = TableInfo.of(type);
        List<T> rows = new ArrayList<>();
        Map<String, Model> loaded = Model.newLoad();
        try (Cursor cursor = ActiveAndroid.getDatabase(type).query(info.name, null, where, strings(args), null, null,
                orderBy, limit)) {
            while (cursor.moveToNext()) {
                rows.add((T) Model.fromCursor(type, cursor, loaded));
            }
        }
        return rows;
    }

    public static void delete(Class<? extends Model> type, String where, List<Object> args) {
        ActiveAndroid.getDatabase(type).delete(TableInfo.of(type).name, where, strings(args));
    }

    private static String[] strings(List<Object> args) {
        if (args.isEmpty()) {
            return null;
        }
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = TableInfo.toSql(args.get(i));
            result[i] = value == null ? null : value.toString();
        }
        return result;
    }
}
