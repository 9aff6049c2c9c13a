/*
 * Room implementation of ReservationDao over the DBReservation table. The constructor builds the
 * write objects once: an insertion adapter that replaces rows, an update adapter keyed on
 * identifier, and shared DELETE statements that are acquired, bound, run and released on each
 * call. Every method hands its work to CoroutinesRoom.execute as a Callable and returns its
 * suspend result; writes run inside a transaction, reads with a cancellation signal.
 * bindReservation and readReservation are the two halves of the row mapping, and both convert
 * dates through one DateConverter.
 */
package ch.landerel.ccorebtlib.storage.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.landerel.ccorebtlib.storage.entities.DBReservation;
import ch.landerel.ccorebtlib.storage.entities.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ReservationDao_Impl implements ReservationDao {
  /**
   * The database that owns the table; every statement and transaction goes through it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DBReservation> __insertionAdapterOfDBReservation;

  /**
   * Converts between Date and the Long stored in the date columns, in both bindReservation and
   * readReservation.
   */
  public final DateConverter __dateConverter = new DateConverter();

  public final EntityDeletionOrUpdateAdapter<DBReservation> __updateAdapterOfDBReservation;

  /**
   * Each shared statement is compiled once and reused: acquire hands out the cached statement
   * while it is free, so release must follow in finally or later calls compile new ones.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePastDueMessages;

  public final SharedSQLiteStatement __preparedStmtOfDeleteReservation;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReservationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBReservation = new EntityInsertionAdapter<DBReservation>(__db) {
      @Override
      public String createQuery() {
        // OnConflictStrategy.REPLACE: a stored identifier is overwritten.
        return "INSERT OR REPLACE INTO `DBReservation` (`identifier`,`index`,`startDate`,`endDate`,`userStartReservation`,`userEndReservation`,`vehicleName`,`userId`,`vehicleId`,`organisationId`,`isLastUsed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the eleven columns in the order of the column list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, DBReservation value) {
        bindReservation(stmt, value);
      }
    };
    this.__updateAdapterOfDBReservation = new EntityDeletionOrUpdateAdapter<DBReservation>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the call; a reservation whose
        // identifier is not stored changes no row.
        return "UPDATE OR ABORT `DBReservation` SET `identifier` = ?,`index` = ?,`startDate` = ?,`endDate` = ?,`userStartReservation` = ?,`userEndReservation` = ?,`vehicleName` = ?,`userId` = ?,`vehicleId` = ?,`organisationId` = ?,`isLastUsed` = ? WHERE `identifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBReservation value) {
        bindReservation(stmt, value);
        // The twelfth placeholder is the WHERE identifier; the SET also writes identifier, with
        // the same value.
        stmt.bindLong(12, value.getIdentifier());
      }
    };
    this.__preparedStmtOfDeletePastDueMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes reservations whose end is strictly before the bound time, so one ending exactly
        // then stays. SQLite matches table names without regard to case, so dbreservation finds
        // DBReservation.
        final String _query = "DELETE FROM dbreservation WHERE endDate < ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReservation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbreservation WHERE identifier = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbreservation";
        return _query;
      }
    };
  }

  /**
   * Placeholders 1 to 11 follow the column order shared by the INSERT and the UPDATE. Booleans go
   * in as 1 or 0. A null from the converter binds NULL, and for startDate or endDate the NOT NULL
   * constraint then fails the insert or update.
   */
  private void bindReservation(SupportSQLiteStatement stmt, DBReservation value) {
    stmt.bindLong(1, value.getIdentifier());
    stmt.bindLong(2, value.getIndex());
    final Long _tmp = __dateConverter.dateToTimestamp(value.getStartDate());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, _tmp);
    }
    final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getEndDate());
    if (_tmp_1 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp_1);
    }
    stmt.bindLong(5, value.getUserStartReservation() ? 1 : 0);
    stmt.bindLong(6, value.getUserEndReservation() ? 1 : 0);
    // vehicleName is the one nullable text column.
    if (value.getVehicleName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getVehicleName());
    }
    stmt.bindString(8, value.getUserId());
    stmt.bindLong(9, value.getVehicleId());
    stmt.bindLong(10, value.getOrganisationId());
    stmt.bindLong(11, value.isLastUsed() ? 1 : 0);
  }

  @Override
  public Object insertReservation(final DBReservation reservation, final Continuation<? super Unit> continuation) {
    // true marks a write, so Room runs it on its transaction executor; the explicit transaction
    // keeps the insert all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBReservation.insert(reservation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateReservation(final DBReservation reservation, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here, so an unknown
          // identifier is a silent no-op.
          __updateAdapterOfDBReservation.handle(reservation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePastDueMessages(final Date after, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction, and released in finally even
        // when the delete throws. A null date binds NULL, and endDate < NULL matches no row, so
        // nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePastDueMessages.acquire();
        final Long _tmp = __dateConverter.dateToTimestamp(after);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePastDueMessages.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteReservation(final int identifier, final Continuation<? super Unit> continuation) {
    // An identifier with no stored row deletes nothing and does not fail.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReservation.acquire();
        _stmt.bindLong(1, identifier);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteReservation.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties the table in one statement; the row count from executeUpdateDelete is not used.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object queryPendingReservations(final Date after, final Continuation<? super List<DBReservation>> continuation) {
    // Pending means ending strictly after the bound time, earliest start first: with after at
    // noon, a reservation ending at noon is left out and one ending at 1 pm is included.
    final String _sql = "SELECT * from dbreservation WHERE endDate > ? ORDER BY startDate ASC";
    // The query object comes from Room's pool with one argument slot, and queryList releases it
    // once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.dateToTimestamp(after);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return queryList(_statement, continuation);
  }

  @Override
  public Object queryReservations(final int exceptId, final Continuation<? super List<DBReservation>> continuation) {
    // Returns every reservation except the one with exceptId, in no set order; an id that is not
    // stored returns all rows.
    final String _sql = "SELECT * from dbreservation WHERE identifier != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exceptId);
    return queryList(_statement, continuation);
  }

  @Override
  public Object getReservation(final int id, final Continuation<? super DBReservation> continuation) {
    final String _sql = "SELECT * from dbreservation WHERE identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means the read needs no transaction; the signal lets cancelling the coroutine stop the
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBReservation>() {
      @Override
      public DBReservation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst is false when nothing matches, so a missing id yields null. Because
          // identifier is the primary key, at most one row matches.
          return _cursor.moveToFirst() ? readReservation(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Shared by the two list queries: it maps every row through readReservation and releases the
   * pooled statement in finally, even when mapping throws.
   */
  private Object queryList(final RoomSQLiteQuery _statement, final Continuation<? super List<DBReservation>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBReservation>>() {
      @Override
      public List<DBReservation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; no matching rows give an empty list, never null.
          final List<DBReservation> _result = new ArrayList<DBReservation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readReservation(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up columns by name, so it works with SELECT * whatever the column order, and
   * getColumnIndexOrThrow fails if a column is missing. Only the dates and vehicleName are checked
   * for null, and booleans read back as true for any non-zero value.
   */
  private DBReservation readReservation(Cursor _cursor) {
    final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
    final int _cursorIndexOfUserStartReservation = CursorUtil.getColumnIndexOrThrow(_cursor, "userStartReservation");
    final int _cursorIndexOfUserEndReservation = CursorUtil.getColumnIndexOrThrow(_cursor, "userEndReservation");
    final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleName");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
    final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
    final int _cursorIndexOfIsLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastUsed");
    final Long _tmp = _cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getLong(_cursorIndexOfStartDate);
    final Date _tmpStartDate = __dateConverter.fromTimestamp(_tmp);
    final Long _tmp_1 = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getLong(_cursorIndexOfEndDate);
    final Date _tmpEndDate = __dateConverter.fromTimestamp(_tmp_1);
    final String _tmpVehicleName = _cursor.isNull(_cursorIndexOfVehicleName) ? null : _cursor.getString(_cursorIndexOfVehicleName);
    return new DBReservation(
        _cursor.getInt(_cursorIndexOfIdentifier),
        _cursor.getInt(_cursorIndexOfIndex),
        _tmpStartDate,
        _tmpEndDate,
        _cursor.getInt(_cursorIndexOfUserStartReservation) != 0,
        _cursor.getInt(_cursorIndexOfUserEndReservation) != 0,
        _tmpVehicleName,
        _cursor.getString(_cursorIndexOfUserId),
        _cursor.getInt(_cursorIndexOfVehicleId),
        _cursor.getInt(_cursorIndexOfOrganisationId),
        _cursor.getInt(_cursorIndexOfIsLastUsed) != 0);
  }

  /**
   * This class creates its own DateConverter, so the database builder need not supply any
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
