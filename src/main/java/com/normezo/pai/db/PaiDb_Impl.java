/*
 * Room database implementation behind PaiDb, covering the Pai, FitnessAge and PAIDataVo tables.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables
 * and passes lifecycle events to each registered RoomDatabase callback. createInvalidationTracker
 * names the same three tables so observers hear of writes to them. clearAllTables empties all
 * three in one transaction and then compacts the file. Each DAO accessor builds its implementation
 * lazily, once, against this database.
 */
package com.normezo.pai.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.normezo.pai.db.dao.FitnessAgeDao;
import com.normezo.pai.db.dao.FitnessAgeDao_Impl;
import com.normezo.pai.db.dao.PaiDao;
import com.normezo.pai.db.dao.PaiDao_Impl;
import com.normezo.pai.db.userpai.PaiUserDao;
import com.normezo.pai.db.userpai.PaiUserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PaiDb_Impl extends PaiDb {
   /**
    * Each DAO is cached here after first use; volatile lets the unlocked null check in the
    * accessors see a fully built instance that another thread published.
    */
   public volatile PaiDao _paiDao;
   public volatile FitnessAgeDao _fitnessAgeDao;
   public volatile PaiUserDao _paiUserDao;

   /**
    * Deletes every row from all three entity tables atomically; the table definitions and
    * room_master_table stay in place.
    */
   public void clearAllTables() {
      // Refuses to run on the main thread because the deletes, the checkpoint and VACUUM all do
      // disk work.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         // The transaction is begun through RoomDatabase rather than on _db directly so the
         // invalidation tracker syncs its triggers and refreshes observers when the transaction
         // ends.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `Pai`");
         _db.execSQL("DELETE FROM `FitnessAge`");
         _db.execSQL("DELETE FROM `PAIDataVo`");
         super.setTransactionSuccessful();
      } finally {
         // Runs even if a delete throws; in that case setTransactionSuccessful was never reached
         // and all three deletes roll back together.
         super.endTransaction();
         // A full write-ahead-log checkpoint moves the committed deletes into the main file before
         // compaction; the cursor is closed at once because only the side effect matters.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite cannot VACUUM inside a transaction, so compaction is skipped when this call ran
         // inside a caller's open transaction; the rows are still deleted, but the file is not
         // shrunk.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   /**
    * No shadow tables or views exist, so both maps are empty. The tracker installs triggers on the
    * listed names, so they must be exactly the tables created in createAllTables.
    */
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      return new InvalidationTracker((RoomDatabase)this, _shadowTablesMap, _viewTables, new String[]{"Pai", "FitnessAge", "PAIDataVo"});
   }

   /**
    * Builds the SQLite open helper whose callback runs Room's create, migrate, validate and open
    * steps for this schema.
    */
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 5 given to the delegate is the schema version and must equal the version in PaiDb's
      // @Database. The first string after the delegate is the same identity value that
      // createAllTables writes into room_master_table, and Room compares the two on open.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)(new RoomOpenHelper.Delegate(5) {
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Backquotes are needed because `as` is an SQL keyword. Only `as` and `nas` may hold
            // NULL. `date` is the sole primary key, so there is one row per date, and
            // onValidateSchema mirrors exactly these flags.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `Pai` (`date` TEXT NOT NULL, `lp` INTEGER NOT NULL, `mp` INTEGER NOT NULL, `hp` INTEGER NOT NULL, `lm` INTEGER NOT NULL, `mm` INTEGER NOT NULL, `hm` INTEGER NOT NULL, `dp` INTEGER NOT NULL, `tp` INTEGER NOT NULL, `as` TEXT, `nas` TEXT, `maxHr` INTEGER NOT NULL, `rhr` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `hrLowLimit` INTEGER NOT NULL, `hrMediumLimit` INTEGER NOT NULL, `hrHighLimit` INTEGER NOT NULL, PRIMARY KEY(`date`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `FitnessAge` (`date` TEXT NOT NULL, `age` REAL NOT NULL, `vo2max` REAL NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`date`))");
            // `index` is also a keyword, hence the backquotes. Several column names repeat from
            // Pai with different types: lp, mp, hp, dp and tp are REAL here but INTEGER in Pai.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `PAIDataVo` (`date` TEXT NOT NULL, `activityScore` TEXT NOT NULL, `nextActivityScore` TEXT NOT NULL, `lp` REAL NOT NULL, `mp` REAL NOT NULL, `hp` REAL NOT NULL, `lm` INTEGER NOT NULL, `mm` INTEGER NOT NULL, `hm` INTEGER NOT NULL, `dp` REAL NOT NULL, `tp` REAL NOT NULL, `age` INTEGER NOT NULL, `gd` INTEGER NOT NULL, `lhr` INTEGER NOT NULL, `mhr` INTEGER NOT NULL, `hhr` INTEGER NOT NULL, `restHr` INTEGER NOT NULL, `maxHr` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `time` INTEGER NOT NULL, `timeZone` INTEGER NOT NULL, `index` INTEGER NOT NULL, `version` INTEGER NOT NULL, `uploadTimestamp` INTEGER NOT NULL, `deviceSource` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `sn` TEXT NOT NULL, `userId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `subType` TEXT NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`date`))");
            // The fixed id 42 with INSERT OR REPLACE keeps a single identity row, so running this
            // again after a destructive drop overwrites the row instead of adding one.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3a36ee6bba1d629e3e977fd26137e46')");
         }

         // Used for destructive migration, which PaiDb enables. It drops only the three entity
         // tables, leaving room_master_table for createAllTables to overwrite, then notifies each
         // callback.
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `Pai`");
            _db.execSQL("DROP TABLE IF EXISTS `FitnessAge`");
            _db.execSQL("DROP TABLE IF EXISTS `PAIDataVo`");
            // mCallbacks is null when no callback was added to the builder, hence the guard here
            // and in onCreate and onOpen.
            if (PaiDb_Impl.this.mCallbacks != null) {
               int i = 0;

               for(int size = PaiDb_Impl.this.mCallbacks.size(); i < size; ++i) {
                  ((RoomDatabase.Callback)PaiDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
               }
            }

         }

         // Runs after the tables are created in a brand-new file and forwards the event to each
         // callback's onCreate.
         public void onCreate(SupportSQLiteDatabase _db) {
            if (PaiDb_Impl.this.mCallbacks != null) {
               int i = 0;

               for(int size = PaiDb_Impl.this.mCallbacks.size(); i < size; ++i) {
                  ((RoomDatabase.Callback)PaiDb_Impl.this.mCallbacks.get(i)).onCreate(_db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase _db) {
            // The open database is stored and the tracker initialised before any callback runs, so
            // work that a callback's onOpen starts through Room finds a ready connection and live
            // change tracking.
            PaiDb_Impl.this.mDatabase = _db;
            PaiDb_Impl.this.internalInitInvalidationTracker(_db);
            if (PaiDb_Impl.this.mCallbacks != null) {
               int i = 0;

               for(int size = PaiDb_Impl.this.mCallbacks.size(); i < size; ++i) {
                  ((RoomDatabase.Callback)PaiDb_Impl.this.mCallbacks.get(i)).onOpen(_db);
               }
            }

         }

         // Removes FTS sync triggers before migrations run; none of the CREATE statements above
         // defines an FTS table.
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
         }

         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         // Checks Pai, then FitnessAge, then PAIDataVo, and returns at the first mismatch, so a
         // failure reports only one table. Room turns a failed result into an error that carries
         // the Expected/Found text.
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            HashMap<String, TableInfo.Column> _columnsPai = new HashMap<>(17);
            // The arguments are name, declared type, not-null flag, primary-key position (1 is the
            // first key column, 0 is none), default value and origin, so date alone forms the key,
            // matching PRIMARY KEY(`date`).
            _columnsPai.put("date", new TableInfo.Column("date", "TEXT", true, 1, (String)null, 1));
            _columnsPai.put("lp", new TableInfo.Column("lp", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("mp", new TableInfo.Column("mp", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("hp", new TableInfo.Column("hp", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("lm", new TableInfo.Column("lm", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("mm", new TableInfo.Column("mm", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("hm", new TableInfo.Column("hm", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("dp", new TableInfo.Column("dp", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("tp", new TableInfo.Column("tp", "INTEGER", true, 0, (String)null, 1));
            // as and nas are the only Pai columns with notNull false, matching the nullable TEXT
            // columns in the CREATE statement; changing one side but not the other fails
            // validation.
            _columnsPai.put("as", new TableInfo.Column("as", "TEXT", false, 0, (String)null, 1));
            _columnsPai.put("nas", new TableInfo.Column("nas", "TEXT", false, 0, (String)null, 1));
            _columnsPai.put("maxHr", new TableInfo.Column("maxHr", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("rhr", new TableInfo.Column("rhr", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("hrLowLimit", new TableInfo.Column("hrLowLimit", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("hrMediumLimit", new TableInfo.Column("hrMediumLimit", "INTEGER", true, 0, (String)null, 1));
            _columnsPai.put("hrHighLimit", new TableInfo.Column("hrHighLimit", "INTEGER", true, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysPai = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesPai = new HashSet<>(0);
            TableInfo _infoPai = new TableInfo("Pai", _columnsPai, _foreignKeysPai, _indicesPai);
            // TableInfo.read describes the table as it exists in the file; if the table is absent,
            // the read yields no columns and the comparison below fails.
            TableInfo _existingPai = TableInfo.read(_db, "Pai");
            if (!_infoPai.equals(_existingPai)) {
               return new RoomOpenHelper.ValidationResult(false, "Pai(com.normezo.pai.db.po.Pai).\n Expected:\n" + _infoPai + "\n Found:\n" + _existingPai);
            } else {
               HashMap<String, TableInfo.Column> _columnsFitnessAge = new HashMap<>(4);
               _columnsFitnessAge.put("date", new TableInfo.Column("date", "TEXT", true, 1, (String)null, 1));
               _columnsFitnessAge.put("age", new TableInfo.Column("age", "REAL", true, 0, (String)null, 1));
               _columnsFitnessAge.put("vo2max", new TableInfo.Column("vo2max", "REAL", true, 0, (String)null, 1));
               _columnsFitnessAge.put("source", new TableInfo.Column("source", "TEXT", true, 0, (String)null, 1));
               HashSet<TableInfo.ForeignKey> _foreignKeysFitnessAge = new HashSet<>(0);
               HashSet<TableInfo.Index> _indicesFitnessAge = new HashSet<>(0);
               TableInfo _infoFitnessAge = new TableInfo("FitnessAge", _columnsFitnessAge, _foreignKeysFitnessAge, _indicesFitnessAge);
               TableInfo _existingFitnessAge = TableInfo.read(_db, "FitnessAge");
               if (!_infoFitnessAge.equals(_existingFitnessAge)) {
                  return new RoomOpenHelper.ValidationResult(false, "FitnessAge(com.normezo.pai.db.po.FitnessAge).\n Expected:\n" + _infoFitnessAge + "\n Found:\n" + _existingFitnessAge);
               } else {
                  // The capacity 31 equals the column count. The REAL types for lp, mp, hp, dp and
                  // tp must stay aligned with the PAIDataVo CREATE statement, not with Pai's
                  // INTEGER columns of the same names.
                  HashMap<String, TableInfo.Column> _columnsPAIDataVo = new HashMap<>(31);
                  _columnsPAIDataVo.put("date", new TableInfo.Column("date", "TEXT", true, 1, (String)null, 1));
                  _columnsPAIDataVo.put("activityScore", new TableInfo.Column("activityScore", "TEXT", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("nextActivityScore", new TableInfo.Column("nextActivityScore", "TEXT", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("lp", new TableInfo.Column("lp", "REAL", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("mp", new TableInfo.Column("mp", "REAL", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("hp", new TableInfo.Column("hp", "REAL", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("lm", new TableInfo.Column("lm", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("mm", new TableInfo.Column("mm", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("hm", new TableInfo.Column("hm", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("dp", new TableInfo.Column("dp", "REAL", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("tp", new TableInfo.Column("tp", "REAL", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("age", new TableInfo.Column("age", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("gd", new TableInfo.Column("gd", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("lhr", new TableInfo.Column("lhr", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("mhr", new TableInfo.Column("mhr", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("hhr", new TableInfo.Column("hhr", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("restHr", new TableInfo.Column("restHr", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("maxHr", new TableInfo.Column("maxHr", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("timeZone", new TableInfo.Column("timeZone", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("index", new TableInfo.Column("index", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("uploadTimestamp", new TableInfo.Column("uploadTimestamp", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("deviceSource", new TableInfo.Column("deviceSource", "INTEGER", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("subType", new TableInfo.Column("subType", "TEXT", true, 0, (String)null, 1));
                  _columnsPAIDataVo.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, (String)null, 1));
                  HashSet<TableInfo.ForeignKey> _foreignKeysPAIDataVo = new HashSet<>(0);
                  HashSet<TableInfo.Index> _indicesPAIDataVo = new HashSet<>(0);
                  TableInfo _infoPAIDataVo = new TableInfo("PAIDataVo", _columnsPAIDataVo, _foreignKeysPAIDataVo, _indicesPAIDataVo);
                  TableInfo _existingPAIDataVo = TableInfo.read(_db, "PAIDataVo");
                  if (!_infoPAIDataVo.equals(_existingPAIDataVo)) {
                     return new RoomOpenHelper.ValidationResult(false, "PAIDataVo(com.normezo.pai.vo.PAIDataVo).\n Expected:\n" + _infoPAIDataVo + "\n Found:\n" + _existingPAIDataVo);
                  } else {
                     // All three tables matched, so no message is needed.
                     return new RoomOpenHelper.ValidationResult(true, (String)null);
                  }
               }
            }
         }
      }), "d3a36ee6bba1d629e3e977fd26137e46", "8953da1148459ab0de8c723443fe372a");
      // The database name and the callback above go into the configuration. The factory comes from
      // the builder configuration, so a different SQLite open-helper implementation can be
      // supplied there.
      SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _sqliteConfigBuilder.name(configuration.name).callback(_openCallback);
      SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
      return _helper;
   }

   /**
    * Double-checked lazy creation: after the first call, the unlocked read serves every call, and
    * the re-check inside the lock stops two threads that both saw null from each building a
    * FitnessAgeDao_Impl.
    */
   public FitnessAgeDao fitnessAgeDao() {
      if (this._fitnessAgeDao != null) {
         return this._fitnessAgeDao;
      } else {
         synchronized(this) {
            if (this._fitnessAgeDao == null) {
               this._fitnessAgeDao = new FitnessAgeDao_Impl((RoomDatabase)this);
            }

            return this._fitnessAgeDao;
         }
      }
   }

   /**
    * Same lazy pattern as fitnessAgeDao, also locking on this database instance, so the three
    * accessors share one lock.
    */
   public PaiDao paiDao() {
      if (this._paiDao != null) {
         return this._paiDao;
      } else {
         synchronized(this) {
            if (this._paiDao == null) {
               this._paiDao = new PaiDao_Impl((RoomDatabase)this);
            }

            return this._paiDao;
         }
      }
   }

   /**
    * Same pattern again; the method is named paiUserDB while the cached field is _paiUserDao, and
    * both hold the single PaiUserDao_Impl.
    */
   public PaiUserDao paiUserDB() {
      if (this._paiUserDao != null) {
         return this._paiUserDao;
      } else {
         synchronized(this) {
            if (this._paiUserDao == null) {
               this._paiUserDao = new PaiUserDao_Impl((RoomDatabase)this);
            }

            return this._paiUserDao;
         }
      }
   }
}
