/*
 * Stores and reads rows of the `messages` SQLite table through Room, and offers each operation as
 * a suspending call that takes a Kotlin Continuation. The constructor builds reusable insert and
 * update adapters and two shared delete statements. Writes run through CoroutinesRoom.execute with
 * the transaction flag set, each inside an explicit begin/end transaction pair. Reads build a
 * fresh RoomSQLiteQuery, run it through DBUtil.query and map cursor rows into DBMessage objects.
 * Both converter fields are shared by every write and read: direction is stored as an integer and
 * the three dates as nullable long timestamps, so values written here must be read back through
 * the same converters.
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

import ch.landerel.ccorebtlib.gateway.QueueManager;
import ch.landerel.ccorebtlib.storage.entities.DBMessage;
import ch.landerel.ccorebtlib.storage.entities.DateConverter;
import ch.landerel.ccorebtlib.storage.entities.MessageDirectionConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and is set either by a field initialiser or in the constructor; the methods
 * below only read them, so the statements and converters built once are reused by every call.
 */
@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
  /**
   * The database every statement and query runs against; it also owns the transactions begun and
   * ended in each write method.
   */
  public final RoomDatabase __db;

  /**
   * Reused INSERT adapter with ABORT conflict handling: if a row breaks a table constraint, SQLite
   * aborts the statement with an error, and insertMessage then ends its transaction without
   * marking it successful, so nothing is kept.
   */
  public final EntityInsertionAdapter<DBMessage> __insertionAdapterOfDBMessage;

  /**
   * Converts QueueManager.Direction to the integer stored in the direction column and back; used
   * by both adapters and by every read.
   */
  public final MessageDirectionConverter __messageDirectionConverter = new MessageDirectionConverter();

  /**
   * Converts Date to a nullable Long timestamp and back; a null result from dateToTimestamp is
   * stored as SQL NULL by the bind branches below.
   */
  public final DateConverter __dateConverter = new DateConverter();

  /**
   * Reused UPDATE adapter that rewrites all columns of the row picked by its identifier; used by
   * updateMessage.
   */
  public final EntityDeletionOrUpdateAdapter<DBMessage> __updateAdapterOfDBMessage;

  /**
   * Shared statement that deletes every row; acquired and released once per deleteAll call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for removePastDueMessages; its single placeholder is rebound on each call
   * before it executes.
   */
  public final SharedSQLiteStatement __preparedStmtOfRemovePastDue;

  /**
   * Builds all four statement holders against the same database, so every operation of this
   * instance goes to that one database.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBMessage = new EntityInsertionAdapter<DBMessage>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indexes 1 to 8 in bind below; adding or
        // reordering a column means changing both together.
        return "INSERT OR ABORT INTO `messages` (`identifier`,`organisationId`,`vehicleId`,`direction`,`keepUntilDate`,`receiveDate`,`transmitDate`,`data`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessage value) {
        // Identifier, organisation and vehicle ids come from int getters and are bound as longs,
        // so these three columns never receive NULL from this adapter.
        stmt.bindLong(1, value.getIdentifier());
        stmt.bindLong(2, value.getOrganisationId());
        stmt.bindLong(3, value.getVehicleId());
        // Direction is bound without a null check; bindLong takes a primitive long, so a null
        // Integer from toInt would throw a NullPointerException when unboxed.
        final Integer _tmp = __messageDirectionConverter.toInt(value.getDirection());
        stmt.bindLong(4, _tmp);
        // Each date goes through dateToTimestamp. A null result binds SQL NULL; otherwise the long
        // itself is bound, so a timestamp of 1000 binds 1000 at index 5.
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getKeepUntilDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getReceiveDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getTransmitDate());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        // A null payload binds NULL; any other byte array is bound as a BLOB at index 8.
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getData());
        }
      }
    };
    this.__updateAdapterOfDBMessage = new EntityDeletionOrUpdateAdapter<DBMessage>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, the identifier included. The row is chosen by its current
        // identifier, and bind puts the same value at index 1 and index 9, so an update never
        // moves a row to a new identifier.
        return "UPDATE OR ABORT `messages` SET `identifier` = ?,`organisationId` = ?,`vehicleId` = ?,`direction` = ?,`keepUntilDate` = ?,`receiveDate` = ?,`transmitDate` = ?,`data` = ? WHERE `identifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessage value) {
        stmt.bindLong(1, value.getIdentifier());
        stmt.bindLong(2, value.getOrganisationId());
        stmt.bindLong(3, value.getVehicleId());
        final Integer _tmp = __messageDirectionConverter.toInt(value.getDirection());
        stmt.bindLong(4, _tmp);
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getKeepUntilDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getReceiveDate());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.dateToTimestamp(value.getTransmitDate());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getData());
        }
        // Index 9 is the WHERE key. If no row has this identifier, the update changes zero rows
        // and raises no error.
        stmt.bindLong(9, value.getIdentifier());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePastDue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows whose keepUntilDate is before the bound value, but the subquery always
        // spares the row with the largest identifier. Example: rows 3, 7 and 9 all expired, so 3
        // and 7 are removed and 9 stays. Rows with NULL keepUntilDate never satisfy the comparison
        // and are kept.
        final String _query = "DELETE FROM messages WHERE keepUntilDate < ? AND identifier NOT IN (SELECT identifier FROM messages ORDER BY identifier DESC LIMIT 1)";
        return _query;
      }
    };
  }

  /**
   * Suspends until the row is inserted. setTransactionSuccessful is reached only if insert
   * returns, so an exception from the insert lets endTransaction roll the row back and then
   * propagates to the caller.
   */
  @Override
  public Object insertMessage(final DBMessage dbMessage, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBMessage.insert(dbMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates the row that matches the entity's identifier inside a transaction. An update that
   * matches no row still commits, with nothing changed.
   */
  @Override
  public Object updateMessage(final DBMessage dbMessage, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDBMessage.handle(dbMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the table in one transaction. The shared statement is acquired before the transaction
   * and released after endTransaction, in the finally block, so it is returned even when the
   * delete throws.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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

  /**
   * Returns the row with the smallest identifier, or null when the table is empty. The read runs
   * with the transaction flag false and a cancellation signal, so the query can be cancelled
   * together with the calling coroutine.
   */
  @Override
  public Object getLowestMessage(final Continuation<? super DBMessage> continuation) {
    final String _sql = "SELECT * FROM messages ORDER BY identifier ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBMessage>() {
      @Override
      public DBMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before any row is read; a missing column
          // throws instead of reading from a wrong index.
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfKeepUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "keepUntilDate");
          final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
          final int _cursorIndexOfTransmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transmitDate");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final DBMessage _result;
          // Only the first row is mapped, and LIMIT 1 means there is at most one; an empty table
          // leaves the result null.
          if(_cursor.moveToFirst()) {
            final int _tmpIdentifier;
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final int _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getInt(_cursorIndexOfOrganisationId);
            final int _tmpVehicleId;
            _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            final int _tmp;
            // The stored integer goes back through toDirection, the inverse of the toInt used when
            // writing.
            _tmp = _cursor.getInt(_cursorIndexOfDirection);
            final QueueManager.Direction _tmpDirection;
            _tmpDirection = __messageDirectionConverter.toDirection(_tmp);
            final Long _tmp_1;
            // isNull is checked first because getLong on a NULL column can yield 0, which
            // fromTimestamp would turn into a real date instead of null.
            if (_cursor.isNull(_cursorIndexOfKeepUntilDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfKeepUntilDate);
            }
            final Date _tmpKeepUntilDate;
            _tmpKeepUntilDate = __dateConverter.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReceiveDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfReceiveDate);
            }
            final Date _tmpReceiveDate;
            _tmpReceiveDate = __dateConverter.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTransmitDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransmitDate);
            }
            final Date _tmpTransmitDate;
            _tmpTransmitDate = __dateConverter.fromTimestamp(_tmp_3);
            final byte[] _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(_cursorIndexOfData);
            }
            // Argument order must match the DBMessage constructor: identifier, organisation,
            // vehicle, direction, the three dates, then data.
            _result = new DBMessage(_tmpIdentifier,_tmpOrganisationId,_tmpVehicleId,_tmpDirection,_tmpKeepUntilDate,_tmpReceiveDate,_tmpTransmitDate,_tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, on both the normal path and
          // any exception during mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one row by identifier and returns null when none matches. The query is built and its
   * argument bound before execute is called; only the cursor work runs inside the callable.
   */
  @Override
  public Object getMessage(final int messageId, final Continuation<? super DBMessage> continuation) {
    final String _sql = "SELECT * FROM messages WHERE identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBMessage>() {
      @Override
      public DBMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfKeepUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "keepUntilDate");
          final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
          final int _cursorIndexOfTransmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transmitDate");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final DBMessage _result;
          // When moveToFirst is false no row matched and null is returned rather than an
          // exception. If several rows shared an identifier, only the first would be mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpIdentifier;
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final int _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getInt(_cursorIndexOfOrganisationId);
            final int _tmpVehicleId;
            _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirection);
            final QueueManager.Direction _tmpDirection;
            _tmpDirection = __messageDirectionConverter.toDirection(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfKeepUntilDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfKeepUntilDate);
            }
            final Date _tmpKeepUntilDate;
            _tmpKeepUntilDate = __dateConverter.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReceiveDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfReceiveDate);
            }
            final Date _tmpReceiveDate;
            _tmpReceiveDate = __dateConverter.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTransmitDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTransmitDate);
            }
            final Date _tmpTransmitDate;
            _tmpTransmitDate = __dateConverter.fromTimestamp(_tmp_3);
            final byte[] _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(_cursorIndexOfData);
            }
            _result = new DBMessage(_tmpIdentifier,_tmpOrganisationId,_tmpVehicleId,_tmpDirection,_tmpKeepUntilDate,_tmpReceiveDate,_tmpTransmitDate,_tmpData);
          } else {
            _result = null;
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
   * Returns rows with no transmitDate whose keepUntilDate is strictly after minDate, so a row kept
   * exactly until minDate is excluded. If minDate converts to null, the comparison with NULL is
   * never true and the list is empty.
   */
  @Override
  public Object getPendingMessages(final Date minDate, final Continuation<? super List<DBMessage>> continuation) {
    final String _sql = "SELECT * FROM messages WHERE transmitDate IS NULL AND keepUntilDate > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.dateToTimestamp(minDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBMessage>>() {
      @Override
      public List<DBMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfKeepUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "keepUntilDate");
          final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
          final int _cursorIndexOfTransmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transmitDate");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // The list is sized to the row count up front; a query with no rows returns an empty
          // list, never null.
          final List<DBMessage> _result = new ArrayList<DBMessage>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final DBMessage _item;
            final int _tmpIdentifier;
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final int _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getInt(_cursorIndexOfOrganisationId);
            final int _tmpVehicleId;
            _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirection);
            final QueueManager.Direction _tmpDirection;
            _tmpDirection = __messageDirectionConverter.toDirection(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfKeepUntilDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfKeepUntilDate);
            }
            final Date _tmpKeepUntilDate;
            _tmpKeepUntilDate = __dateConverter.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReceiveDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfReceiveDate);
            }
            final Date _tmpReceiveDate;
            _tmpReceiveDate = __dateConverter.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTransmitDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfTransmitDate);
            }
            final Date _tmpTransmitDate;
            _tmpTransmitDate = __dateConverter.fromTimestamp(_tmp_4);
            final byte[] _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(_cursorIndexOfData);
            }
            _item = new DBMessage(_tmpIdentifier,_tmpOrganisationId,_tmpVehicleId,_tmpDirection,_tmpKeepUntilDate,_tmpReceiveDate,_tmpTransmitDate,_tmpData);
            // Rows are added in cursor order; the SQL has no ORDER BY, so callers should not rely
            // on any particular sequence.
            _result.add(_item);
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
   * Binds minDate into the shared delete statement and runs it in one transaction. If minDate
   * converts to null, keepUntilDate < NULL is never true and nothing is deleted.
   */
  @Override
  public Object removePastDueMessages(final Date minDate, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins, and released
        // in finally only after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePastDue.acquire();
        int _argIndex = 1;
        final Long _tmp = __dateConverter.dateToTimestamp(minDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemovePastDue.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Like getPendingMessages but ignores transmitDate: it returns every row whose keepUntilDate is
   * strictly after activeDate. Example: with activeDate at timestamp 100, rows kept until 100 and
   * until 150 yield only the 150 row. Rows with NULL keepUntilDate are never returned.
   */
  @Override
  public Object getActiveMessages(final Date activeDate, final Continuation<? super List<DBMessage>> continuation) {
    final String _sql = "SELECT * FROM messages WHERE keepUntilDate > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.dateToTimestamp(activeDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBMessage>>() {
      @Override
      public List<DBMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfKeepUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "keepUntilDate");
          final int _cursorIndexOfReceiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveDate");
          final int _cursorIndexOfTransmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transmitDate");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // Presized to the cursor's row count; no match gives an empty list rather than null.
          final List<DBMessage> _result = new ArrayList<DBMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBMessage _item;
            final int _tmpIdentifier;
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final int _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getInt(_cursorIndexOfOrganisationId);
            final int _tmpVehicleId;
            _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirection);
            final QueueManager.Direction _tmpDirection;
            _tmpDirection = __messageDirectionConverter.toDirection(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfKeepUntilDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfKeepUntilDate);
            }
            final Date _tmpKeepUntilDate;
            _tmpKeepUntilDate = __dateConverter.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReceiveDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfReceiveDate);
            }
            final Date _tmpReceiveDate;
            _tmpReceiveDate = __dateConverter.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTransmitDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfTransmitDate);
            }
            final Date _tmpTransmitDate;
            _tmpTransmitDate = __dateConverter.fromTimestamp(_tmp_4);
            final byte[] _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getBlob(_cursorIndexOfData);
            }
            _item = new DBMessage(_tmpIdentifier,_tmpOrganisationId,_tmpVehicleId,_tmpDirection,_tmpKeepUntilDate,_tmpReceiveDate,_tmpTransmitDate,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, on success and on failure alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list, so no converter has to be supplied from outside; both converters used
   * here are created as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
