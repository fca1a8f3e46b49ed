package com.velnovex.yinsi.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room 2.4.2 implementation of AppDatabase (table_work). The identity hash written in
 * createAllTables is the first hash given to RoomOpenHelper.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile WorkDao _workDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 passed to the delegate is the schema version. The first hash string is
        // compared with the identity hash stored in room_master_table; the second is the legacy
        // hash Room checks for databases that have no master table.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // uid is an auto-incrementing primary key; fileType and time are non-null
                // integers; name and path are nullable text. These must match the notNull flags
                // checked in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_work` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileType` INTEGER NOT NULL, `name` TEXT, `path` TEXT, `time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is Room's fixed key for its master table, and INSERT OR REPLACE keeps
                // that table at exactly one row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a4f93562bae518b2c761cbbe4a17268')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when it falls back to a destructive migration; callbacks then
                // get onDestructiveMigration after the table is gone.
                _db.execSQL("DROP TABLE IF EXISTS `table_work`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so both
                // see the open database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room removes its full-text sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsTableWork = new HashMap<>(5);
                // The Column arguments are the name, the SQL type, notNull, the primary key
                // position (1 for uid, 0 for the others), the default value and the origin (1
                // means declared by the entity).
                _columnsTableWork.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTableWork.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, 1));
                _columnsTableWork.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTableWork.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsTableWork.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableWork = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableWork = new HashSet<>(0);
                TableInfo _infoTableWork = new TableInfo("table_work", _columnsTableWork, _foreignKeysTableWork, _indicesTableWork);
                TableInfo _existingTableWork = TableInfo.read(_db, "table_work");
                // Any mismatch fails validation and Room refuses to open the database. For
                // example, path being NOT NULL in an existing file would fail, and the message
                // lists the expected and the found table.
                if (!_infoTableWork.equals(_existingTableWork)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_work(com.velnovex.yinsi.database.bean.Work).\n Expected:\n" + _infoTableWork + "\n Found:\n" + _existingTableWork);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4a4f93562bae518b2c761cbbe4a17268", "63de9ab426ed475cf5eb91d4d95f8386")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        // Only table_work is observed; the empty maps mean there are no views or full-text shadow
        // tables to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "table_work");
    }

    @Override
    public void clearAllTables() {
        // Clearing does disk work and is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_work`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Running the WAL checkpoint after the transaction ends writes the deletions into the
            // main file. VACUUM then shrinks the file, and it runs only outside a transaction
            // because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Room checks these converter requirements against the type converters supplied when the
        // database is built.
        _typeConvertersMap.put(WorkDao.class, WorkDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so any schema change needs a manual Migration or a
        // destructive fallback.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public WorkDao workDao() {
        // The first check skips the lock once the DAO exists; the check inside synchronized makes
        // sure only one WorkDao_Impl is ever created, and the volatile field makes it fully
        // visible to other threads.
        if (_workDao != null) {
            return _workDao;
        }
        synchronized (this) {
            if (_workDao == null) {
                _workDao = new WorkDao_Impl(this);
            }
            return _workDao;
        }
    }
}
