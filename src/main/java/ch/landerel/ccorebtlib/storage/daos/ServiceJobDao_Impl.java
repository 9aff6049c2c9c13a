/*
 * Stores and reads service job records in the `service_jobs` SQLite table through Room,
 * implementing ServiceJobDao. The constructor prepares one insert adapter, one update adapter and
 * two reusable delete statements, all tied to the same RoomDatabase. All of them share one
 * DateConverter, which turns Date fields into Long timestamps for binding and back into Date when
 * reading. Each write method runs inside CoroutinesRoom.execute with its statement wrapped in
 * begin, mark-successful and end calls, so a thrown exception rolls the write back. Each read
 * method binds its arguments before suspending, then maps cursor rows column by column into
 * DBServiceJob objects and releases the cursor and query in finally.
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

import ch.landerel.ccorebtlib.storage.entities.DBServiceJob;
import ch.landerel.ccorebtlib.storage.entities.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceJobDao_Impl implements ServiceJobDao {
  // Database that every adapter, shared statement and query in this class runs against.
  public final RoomDatabase database;

  // Insert adapter whose INSERT OR ABORT makes the statement fail and throw on a constraint
  // conflict instead of replacing or skipping the row.
  public final EntityInsertionAdapter<DBServiceJob> insertionAdapter;

  // Update adapter that rewrites every column of the row whose identifier matches the entity's
  // identifier.
  public final EntityDeletionOrUpdateAdapter<DBServiceJob> updateAdapter;

  // Single converter shared by every bind and read, so stored timestamps and rebuilt dates always
  // go through the same conversion in both directions.
  public final DateConverter dateConverter = new DateConverter();

  // Reusable delete statement that is taken with acquire and handed back with release on each
  // call, with its one placeholder rebound every time.
  public final SharedSQLiteStatement removePastDueStatement;

  // Reusable statement with no placeholders, so nothing is bound before it runs.
  public final SharedSQLiteStatement deleteAllStatement;

  // Only builds the adapter and statement objects; no SQL runs until one of the methods below is
  // called.
  public ServiceJobDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DBServiceJob>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 10 used in bind below, so
        // adding or moving a column means changing both together.
        return "INSERT OR ABORT INTO `service_jobs` (`identifier`,`vehicle_id`,`organisation_id`,`vehicle_name`,`description`,`expiration_date`,`transmission_date`,`accepted_date`,`finalized_date`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBServiceJob entity) {
        // The three numeric id fields are bound as longs with no null check, so they always hold a
        // value in the row.
        statement.bindLong(1, entity.getIdentifier());
        statement.bindLong(2, entity.getVehicleId());
        statement.bindLong(3, entity.getOrganisationId());
        // A null text field is bound as SQL NULL rather than handed to bindString, so the column
        // stays NULL and reads back as null.
        if (entity.getVehicleName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVehicleName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        final Long _tmp;
        // Dates are stored as the converter's Long result; when that result is null the column
        // gets NULL, otherwise the long value goes into placeholder 6.
        _tmp = dateConverter.dateToTimestamp(entity.getExpirationDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.dateToTimestamp(entity.getTransmissionDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = dateConverter.dateToTimestamp(entity.getAcceptedDate());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = dateConverter.dateToTimestamp(entity.getFinalizedDate());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        // The encoded payload is stored as a BLOB, or as NULL when the entity has no data.
        if (entity.getEncodedData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindBlob(10, entity.getEncodedData());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DBServiceJob>(database) {
      @Override
      public String createQuery() {
        // There are eleven placeholders, the ten SET values plus the identifier in WHERE, so bind
        // must fill index 11 as well as the ten columns.
        return "UPDATE OR ABORT `service_jobs` SET `identifier` = ?,`vehicle_id` = ?,`organisation_id` = ?,`vehicle_name` = ?,`description` = ?,`expiration_date` = ?,`transmission_date` = ?,`accepted_date` = ?,`finalized_date` = ?,`data` = ? WHERE `identifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBServiceJob entity) {
        // Indexes 1 to 10 are bound exactly as in the insert adapter, so both statements store a
        // field in the same form.
        statement.bindLong(1, entity.getIdentifier());
        statement.bindLong(2, entity.getVehicleId());
        statement.bindLong(3, entity.getOrganisationId());
        if (entity.getVehicleName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVehicleName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        final Long _tmp;
        _tmp = dateConverter.dateToTimestamp(entity.getExpirationDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.dateToTimestamp(entity.getTransmissionDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = dateConverter.dateToTimestamp(entity.getAcceptedDate());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = dateConverter.dateToTimestamp(entity.getFinalizedDate());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        if (entity.getEncodedData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindBlob(10, entity.getEncodedData());
        }
        // The WHERE clause reuses the entity's own identifier, so the update only reaches the row
        // already stored under that identifier; if none exists, nothing changes and no error is
        // raised here.
        statement.bindLong(11, entity.getIdentifier());
      }
    };
    this.removePastDueStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Strict less-than: with now at 1000, a job expiring at 999 is deleted while one expiring
        // at exactly 1000 is kept. A row whose expiration_date is NULL never matches.
        final String _query = "DELETE FROM service_jobs WHERE expiration_date < ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Having no WHERE clause, this removes every row in the table.
        final String _query = "DELETE FROM service_jobs";
        return _query;
      }
    };
  }

  // Returns an empty list, so no type converters are declared as required by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the insert finishes on Room's write path. If the INSERT OR ABORT fails, the
  // exception skips setTransactionSuccessful, so endTransaction rolls back and the exception
  // reaches the caller.
  @Override
  public Object insertServiceJob(final DBServiceJob serviceJob,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the prepared INSERT with the entity's fields bound by insertionAdapter.bind.
          insertionAdapter.insert(serviceJob);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both the success and failure paths, so the transaction is always closed and
          // only commits if it was marked successful.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the update finishes; the affected-row count from handle is dropped, so a job
  // whose identifier is not stored is updated silently as a no-op.
  @Override
  public Object updateServiceJob(final DBServiceJob serviceJob,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handle(serviceJob);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes jobs whose expiration timestamp falls before now, using the shared statement so the
  // compiled DELETE is reused between calls.
  @Override
  public Object removePastDueServiceJobs(final Date now, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = removePastDueStatement.acquire();
        int _argIndex = 1;
        final Long _tmp;
        // If the converter yields null, NULL is bound, and a comparison with NULL is never true in
        // SQL, so no rows would be deleted.
        _tmp = dateConverter.dateToTimestamp(now);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // The transaction starts after binding, so a failure in the conversion above leaves no
        // transaction open.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released after endTransaction in finally, so the shared statement goes back for reuse
          // even when the delete throws.
          removePastDueStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspends until every row of service_jobs is removed within one transaction.
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Handing the statement back here lets the next deleteAll call acquire it again, whether
          // the delete succeeded or threw.
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one job by identifier and completes with null when no row matches. The query is
  // acquired and bound before suspending, and the read runs outside a transaction with a
  // cancellation signal tied to the coroutine.
  @Override
  public Object getServiceJob(final int identifier, Continuation<? super DBServiceJob> $completion) {
    final String _sql = "SELECT * FROM service_jobs WHERE identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, identifier);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DBServiceJob>() {
      @Override
      public DBServiceJob call() throws Exception {
        // Runs the bound SELECT; the false flag asks Room not to copy the cursor, so rows are read
        // straight from the live cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name once before reading; getColumnIndexOrThrow
          // throws if the table lacks any of these ten columns.
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfTransmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transmission_date");
          final int _cursorIndexOfAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accepted_date");
          final int _cursorIndexOfFinalizedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalized_date");
          final int _cursorIndexOfEncodedData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final DBServiceJob _result;
          // Only the first row is read; an empty result leaves _result null.
          if (_cursor.moveToFirst()) {
            final int _tmpIdentifier;
            // The numeric ids are read as int even though they were bound as long, so values
            // beyond the int range would not round-trip.
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final int _tmpVehicleId;
            _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            final int _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getInt(_cursorIndexOfOrganisationId);
            final String _tmpVehicleName;
            if (_cursor.isNull(_cursorIndexOfVehicleName)) {
              _tmpVehicleName = null;
            } else {
              _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Each timestamp is checked with isNull first, so a stored NULL reaches the converter
            // as null and stays distinct from any numeric value.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate;
            _tmpExpirationDate = dateConverter.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTransmissionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTransmissionDate);
            }
            final Date _tmpTransmissionDate;
            _tmpTransmissionDate = dateConverter.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAcceptedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfAcceptedDate);
            }
            final Date _tmpAcceptedDate;
            _tmpAcceptedDate = dateConverter.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinalizedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfFinalizedDate);
            }
            final Date _tmpFinalizedDate;
            _tmpFinalizedDate = dateConverter.fromTimestamp(_tmp_3);
            final byte[] _tmpEncodedData;
            if (_cursor.isNull(_cursorIndexOfEncodedData)) {
              _tmpEncodedData = null;
            } else {
              _tmpEncodedData = _cursor.getBlob(_cursorIndexOfEncodedData);
            }
            // The arguments follow the DBServiceJob constructor order, which must stay in step
            // with the column list if fields are added or reordered.
            _result = new DBServiceJob(_tmpIdentifier,_tmpVehicleId,_tmpOrganisationId,_tmpVehicleName,_tmpDescription,_tmpExpirationDate,_tmpTransmissionDate,_tmpAcceptedDate,_tmpFinalizedDate,_tmpEncodedData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally means a mapping exception still
          // frees both.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Completes with the job that has the smallest identifier, or null when the table is empty.
  @Override
  public Object getLowestServiceJob(Continuation<? super DBServiceJob> $completion) {
    // ORDER BY identifier ASC LIMIT 1 picks the minimum: with stored identifiers 7, 3 and 12 the
    // single row returned is 3.
    final String _sql = "SELECT * FROM service_jobs ORDER BY identifier ASC LIMIT 1";
    // The query has no placeholders, so it is acquired with an argument count of 0 and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DBServiceJob>() {
      @Override
      public DBServiceJob call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfTransmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transmission_date");
          final int _cursorIndexOfAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accepted_date");
          final int _cursorIndexOfFinalizedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalized_date");
          final int _cursorIndexOfEncodedData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final DBServiceJob _result;
          // LIMIT 1 guarantees at most one row, and moveToFirst returning false means the table
          // had none.
          if (_cursor.moveToFirst()) {
            final int _tmpIdentifier;
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final int _tmpVehicleId;
            _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            final int _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getInt(_cursorIndexOfOrganisationId);
            final String _tmpVehicleName;
            if (_cursor.isNull(_cursorIndexOfVehicleName)) {
              _tmpVehicleName = null;
            } else {
              _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate;
            _tmpExpirationDate = dateConverter.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTransmissionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTransmissionDate);
            }
            final Date _tmpTransmissionDate;
            _tmpTransmissionDate = dateConverter.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAcceptedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfAcceptedDate);
            }
            final Date _tmpAcceptedDate;
            _tmpAcceptedDate = dateConverter.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinalizedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfFinalizedDate);
            }
            final Date _tmpFinalizedDate;
            _tmpFinalizedDate = dateConverter.fromTimestamp(_tmp_3);
            final byte[] _tmpEncodedData;
            if (_cursor.isNull(_cursorIndexOfEncodedData)) {
              _tmpEncodedData = null;
            } else {
              _tmpEncodedData = _cursor.getBlob(_cursorIndexOfEncodedData);
            }
            // Builds the result in the same field order as the single-row lookup above.
            _result = new DBServiceJob(_tmpIdentifier,_tmpVehicleId,_tmpOrganisationId,_tmpVehicleName,_tmpDescription,_tmpExpirationDate,_tmpTransmissionDate,_tmpAcceptedDate,_tmpFinalizedDate,_tmpEncodedData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Completes with every job that expires strictly after notBefore and has no finalized date, or
  // with an empty list when none match.
  @Override
  public Object queryPendingServiceJobs(final Date notBefore,
      Continuation<? super List<DBServiceJob>> $completion) {
    // Rows with a NULL expiration_date are excluded, since comparing NULL yields no match. With
    // notBefore at 500, a job expiring at 500 is left out and one expiring at 501 with
    // finalized_date NULL is returned.
    final String _sql = "SELECT * FROM service_jobs WHERE expiration_date > ? AND finalized_date IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // The cutoff is converted and bound before suspending; if the converter yields null, NULL is
    // bound and the query returns an empty list.
    _tmp = dateConverter.dateToTimestamp(notBefore);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DBServiceJob>>() {
      @Override
      public List<DBServiceJob> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
          final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfTransmissionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transmission_date");
          final int _cursorIndexOfAcceptedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accepted_date");
          final int _cursorIndexOfFinalizedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finalized_date");
          final int _cursorIndexOfEncodedData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // The list is sized from the cursor's row count, and it is returned even when empty, so
          // this method never completes with null.
          final List<DBServiceJob> _result = new ArrayList<DBServiceJob>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // the loop does not run for an empty result.
          while (_cursor.moveToNext()) {
            final DBServiceJob _item;
            final int _tmpIdentifier;
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            final int _tmpVehicleId;
            _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            final int _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getInt(_cursorIndexOfOrganisationId);
            final String _tmpVehicleName;
            if (_cursor.isNull(_cursorIndexOfVehicleName)) {
              _tmpVehicleName = null;
            } else {
              _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // The suffixes here start at _tmp_1 because _tmp already holds the bound cutoff in the
            // enclosing method.
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate;
            _tmpExpirationDate = dateConverter.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTransmissionDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTransmissionDate);
            }
            final Date _tmpTransmissionDate;
            _tmpTransmissionDate = dateConverter.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAcceptedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfAcceptedDate);
            }
            final Date _tmpAcceptedDate;
            _tmpAcceptedDate = dateConverter.fromTimestamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFinalizedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFinalizedDate);
            }
            final Date _tmpFinalizedDate;
            _tmpFinalizedDate = dateConverter.fromTimestamp(_tmp_4);
            final byte[] _tmpEncodedData;
            if (_cursor.isNull(_cursorIndexOfEncodedData)) {
              _tmpEncodedData = null;
            } else {
              _tmpEncodedData = _cursor.getBlob(_cursorIndexOfEncodedData);
            }
            _item = new DBServiceJob(_tmpIdentifier,_tmpVehicleId,_tmpOrganisationId,_tmpVehicleName,_tmpDescription,_tmpExpirationDate,_tmpTransmissionDate,_tmpAcceptedDate,_tmpFinalizedDate,_tmpEncodedData);
            // Rows are added in cursor order; the query has no ORDER BY, so the order of the list
            // is not defined by this SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs even if mapping any row throws, so the cursor is closed and the query is
          // released in every case.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
