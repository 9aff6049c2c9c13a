// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): the FROM part of a
// select or delete, with its where clause (arguments bound as parameters) and order.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.QueryRunner;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArguments = new ArrayList<>();
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        for (Object arg : args) {
            mArguments.add(arg);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public <T extends Model> List<T> execute() {
        if (mDelete) {
            QueryRunner.delete(mType, where(), mArguments);
            return new ArrayList<>();
        }
        return QueryRunner.select(mType, where(), mArguments, mOrderBy, null);
    }

    /**
     * Unlike ActiveAndroid, this ignores mDelete, so on a Delete builder it selects one row and
     * deletes nothing.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = QueryRunner.select(mType, where(), mArguments, mOrderBy, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String where() {
        return mWhere.length() == 0 ? null : mWhere.toString();
    }
}
