/*
 * Room database that creates the schema for three tables (messages, service_jobs, DBReservation),
 * drops them on destructive migration, and hands out one lazily created DAO of each kind.
 * createOpenHelper plugs a version-2 RoomOpenHelper delegate into the configured SQLite helper
 * factory. The delegate's onOpen stores the open database and starts the invalidation tracker,
 * which watches the same three tables. clearAllTables deletes every row in one transaction, then
 * checkpoints and vacuums.
 */
package ch.landerel.ccorebtlib.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ch.landerel.ccorebtlib.storage.daos.MessageDao;
import ch.landerel.ccorebtlib.storage.daos.MessageDao_Impl;
import ch.landerel.ccorebtlib.storage.daos.ReservationDao;
import ch.landerel.ccorebtlib.storage.daos.ReservationDao_Impl;
import ch.landerel.ccorebtlib.storage.daos.ServiceJobDao;
import ch.landerel.ccorebtlib.storage.daos.ServiceJobDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CAppLibDatabase_Impl extends CAppLibDatabase {
  private volatile MessageDao _messageDao;

  private volatile ReservationDao _reservationDao;

  private volatile ServiceJobDao _serviceJobDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The tables and columns are the ones the three DAO implementations read and write.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every table uses identifier as its primary key, so a REPLACE insert of a known
        // identifier overwrites that row. Dates are stored as INTEGER. In DBReservation, startDate
        // and endDate are NOT NULL, while vehicleName may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`identifier` INTEGER NOT NULL, `organisationId` INTEGER NOT NULL, `vehicleId` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `keepUntilDate` INTEGER, `receiveDate` INTEGER, `transmitDate` INTEGER, `data` BLOB NOT NULL, PRIMARY KEY(`identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_jobs` (`identifier` INTEGER NOT NULL, `vehicle_id` INTEGER NOT NULL, `organisation_id` INTEGER NOT NULL, `vehicle_name` TEXT NOT NULL, `description` TEXT NOT NULL, `expiration_date` INTEGER NOT NULL, `transmission_date` INTEGER, `accepted_date` INTEGER, `finalized_date` INTEGER, `data` BLOB NOT NULL, PRIMARY KEY(`identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBReservation` (`identifier` INTEGER NOT NULL, `index` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `userStartReservation` INTEGER NOT NULL, `userEndReservation` INTEGER NOT NULL, `vehicleName` TEXT, `userId` TEXT NOT NULL, `vehicleId` INTEGER NOT NULL, `organisationId` INTEGER NOT NULL, `isLastUsed` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
        // Row 42 of the master table holds the schema identity hash, which Room compares on open
        // to check that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6b1c4f0d2e84e1b9c3f5a7d8e9b0c21')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped, and the master table stays. Callbacks learn of
        // the destructive migration after the drops.
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `service_jobs`");
        db.execSQL("DROP TABLE IF EXISTS `DBReservation`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the tracker initialised before callbacks run, so onOpen
        // callbacks already see an open, tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "a6b1c4f0d2e84e1b9c3f5a7d8e9b0c21", "5f0e2d7c9b3a41e68d1c0b9a7f6e5d43");
    // The file name and helper factory come from the configuration the database was built with.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements; no shadow tables or views exist, so both maps
    // are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages", "service_jobs", "DBReservation");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `service_jobs`");
      _db.execSQL("DELETE FROM `DBReservation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletes into the main file.
      // VACUUM runs only when no transaction is open, since SQLite refuses it inside one, e.g.
      // when the caller holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation needs from the builder;
    // ReservationDao_Impl needs none because it makes its own DateConverter.
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReservationDao.class, ReservationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceJobDao.class, ServiceJobDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations exist for this schema, so this method and getAutoMigrations return empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
    // second check inside the lock stops two threads from making two DAOs. The other two getters
    // work the same way.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public ReservationDao reservationDao() {
    if (_reservationDao != null) {
      return _reservationDao;
    } else {
      synchronized(this) {
        if(_reservationDao == null) {
          _reservationDao = new ReservationDao_Impl(this);
        }
        return _reservationDao;
      }
    }
  }

  @Override
  public ServiceJobDao serviceJobDao() {
    if (_serviceJobDao != null) {
      return _serviceJobDao;
    } else {
      synchronized(this) {
        if(_serviceJobDao == null) {
          _serviceJobDao = new ServiceJobDao_Impl(this);
        }
        return _serviceJobDao;
      }
    }
  }
}
