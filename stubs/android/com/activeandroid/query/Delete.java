// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): DELETE builder.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
