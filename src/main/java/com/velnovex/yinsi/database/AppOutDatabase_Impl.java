/*
 * Backs the app's Room database with seven tables: a trial record made of a key, a trial id and
 * many non-null integer columns, and, for pictures, videos and documents, a folder table plus an
 * item table. createOpenHelper installs a RoomOpenHelper whose delegate creates, drops and
 * validates these tables and passes create, open and destructive-migration events on to registered
 * callbacks. The same seven table names reappear in dropAllTables, onValidateSchema, the
 * invalidation tracker and clearAllTables, so adding or renaming a table means editing every one
 * of those places together. Each DAO accessor builds its implementation lazily, once per database
 * instance, under double-checked locking on a volatile field.
 */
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

public final class AppOutDatabase_Impl extends AppOutDatabase {
    /**
     * Cached DAO implementations, each null until its accessor first runs; volatile so a thread
     * that sees a non-null value outside the lock also sees the fully constructed object.
     */
    public volatile DocBeanDao _docBeanDao;
    public volatile DocFolderBeanDao _docFolderBeanDao;
    public volatile PicBeanDao _picBeanDao;
    public volatile PicFolderBeanDao _picFolderBeanDao;
    public volatile VideoBeanDao _videoBeanDao;
    public volatile VideoFolderBeanDao _videoFolderBeanDao;

    /**
     * Builds the open helper with the factory carried in the configuration, naming the file from
     * configuration.name and plugging in the delegate below; RoomOpenHelper checks the two hash
     * strings after the delegate against the hash stored in room_master_table to decide whether
     * the on-disk schema matches this code.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes each statement a no-op for a table that is already present;
                // every column here except uid is INTEGER NOT NULL, so the matching bean fields
                // cannot hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_trial` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trialId` INTEGER NOT NULL, `isPraiseTip` INTEGER NOT NULL, `isBuySingleAccount` INTEGER NOT NULL, `isBuySingleSend` INTEGER NOT NULL, `endTimeBySend` INTEGER NOT NULL, `endTimeByAccount` INTEGER NOT NULL, `isCutPic` INTEGER NOT NULL, `isPicWater` INTEGER NOT NULL, `isQrCode` INTEGER NOT NULL, `isPicSplicing` INTEGER NOT NULL, `isCleanBySend` INTEGER NOT NULL, `isTransferAccount` INTEGER NOT NULL, `isCleanFans` INTEGER NOT NULL, `isAddFriendInChat` INTEGER NOT NULL, `isAddFriendNearBy` INTEGER NOT NULL, `isAddFriendCamera` INTEGER NOT NULL, `isAddFriendContact` INTEGER NOT NULL, `isMassDispatchFriends` INTEGER NOT NULL, `isMassDispatchGroup` INTEGER NOT NULL, `isMassDispatchLink` INTEGER NOT NULL, `isMassDispatchCard` INTEGER NOT NULL, `isMomentForward` INTEGER NOT NULL, `isMomentClone` INTEGER NOT NULL, `isMomentClean` INTEGER NOT NULL, `isPullPeopleToGroup` INTEGER NOT NULL, `isCleanRedDot` INTEGER NOT NULL)");
                // The three folder tables share one shape: nullable folderName, coverImg and
                // coverThumbnailImg, and a non-null fileNum.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_pic_folder` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderName` TEXT, `fileNum` INTEGER NOT NULL, `coverImg` TEXT, `coverThumbnailImg` TEXT)");
                // The three item tables share one shape and differ only in the name column
                // (picName, videoName, docName); fileSize and addTime are TEXT, so any SQL
                // ordering on them compares strings, where '9' sorts after '10'.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_pic` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picName` TEXT, `folderName` TEXT, `originalPath` TEXT, `storageLocation` TEXT, `fileSize` TEXT, `fileFormat` TEXT, `addTime` TEXT, `isSelection` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_video_folder` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderName` TEXT, `fileNum` INTEGER NOT NULL, `coverImg` TEXT, `coverThumbnailImg` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_video` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoName` TEXT, `folderName` TEXT, `originalPath` TEXT, `storageLocation` TEXT, `fileSize` TEXT, `fileFormat` TEXT, `addTime` TEXT, `isSelection` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_doc_folder` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderName` TEXT, `fileNum` INTEGER NOT NULL, `coverImg` TEXT, `coverThumbnailImg` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_doc` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docName` TEXT, `folderName` TEXT, `originalPath` TEXT, `storageLocation` TEXT, `fileSize` TEXT, `fileFormat` TEXT, `addTime` TEXT, `isSelection` INTEGER NOT NULL)");
                // room_master_table holds the single row that records the schema identity; INSERT
                // OR REPLACE on a fixed id overwrites that row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash is the same string passed as the first hash to RoomOpenHelper
                // below; changing one without the other makes later opens report that the schema
                // cannot be verified.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd994721858ea30cff458ad95512032fa')");
            }

            // Drops only the seven entity tables, leaving room_master_table, and then tells each
            // registered callback through onDestructiveMigration.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `table_trial`");
                _db.execSQL("DROP TABLE IF EXISTS `table_pic_folder`");
                _db.execSQL("DROP TABLE IF EXISTS `table_pic`");
                _db.execSQL("DROP TABLE IF EXISTS `table_video_folder`");
                _db.execSQL("DROP TABLE IF EXISTS `table_video`");
                _db.execSQL("DROP TABLE IF EXISTS `table_doc_folder`");
                _db.execSQL("DROP TABLE IF EXISTS `table_doc`");
                // mCallbacks is null when no callback was registered, hence the check; callbacks
                // are invoked in list order, with the size read once before the loop.
                if (AppOutDatabase_Impl.this.mCallbacks != null) {
                    int size = AppOutDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppOutDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards the creation event to each registered callback in list order; the
            // tables themselves come from createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppOutDatabase_Impl.this.mCallbacks != null) {
                    int size = AppOutDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppOutDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored and the invalidation tracker initialised before any
                // callback runs, so a callback that works through this instance finds both already
                // in place.
                AppOutDatabase_Impl.this.mDatabase = _db;
                AppOutDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppOutDatabase_Impl.this.mCallbacks != null) {
                    int size = AppOutDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppOutDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            // Removes FTS synchronisation triggers through DBUtil before migration steps run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to restore after migration; the schema above declares no FTS tables or
            // views.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the expected description of each table with what TableInfo.read finds on
            // disk, in the same order as createAllTables, and returns at the first mismatch with a
            // message naming the table, its bean class and both descriptions; success is returned
            // only after all seven match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 27 is the column count, uid plus 26 data columns. Each Column takes
                // name, declared type, not-null flag, primary-key position (1 for uid, 0 for the
                // rest), default value (none here) and a source flag; these must agree with the
                // CREATE TABLE text, or a freshly created database would fail its own check.
                HashMap<String, TableInfo.Column> _columnsTableTrial = new HashMap<>(27);
                _columnsTableTrial.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTableTrial.put("trialId", new TableInfo.Column("trialId", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isPraiseTip", new TableInfo.Column("isPraiseTip", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isBuySingleAccount", new TableInfo.Column("isBuySingleAccount", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isBuySingleSend", new TableInfo.Column("isBuySingleSend", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("endTimeBySend", new TableInfo.Column("endTimeBySend", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("endTimeByAccount", new TableInfo.Column("endTimeByAccount", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isCutPic", new TableInfo.Column("isCutPic", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isPicWater", new TableInfo.Column("isPicWater", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isQrCode", new TableInfo.Column("isQrCode", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isPicSplicing", new TableInfo.Column("isPicSplicing", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isCleanBySend", new TableInfo.Column("isCleanBySend", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isTransferAccount", new TableInfo.Column("isTransferAccount", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isCleanFans", new TableInfo.Column("isCleanFans", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isAddFriendInChat", new TableInfo.Column("isAddFriendInChat", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isAddFriendNearBy", new TableInfo.Column("isAddFriendNearBy", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isAddFriendCamera", new TableInfo.Column("isAddFriendCamera", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isAddFriendContact", new TableInfo.Column("isAddFriendContact", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isMassDispatchFriends", new TableInfo.Column("isMassDispatchFriends", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isMassDispatchGroup", new TableInfo.Column("isMassDispatchGroup", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isMassDispatchLink", new TableInfo.Column("isMassDispatchLink", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isMassDispatchCard", new TableInfo.Column("isMassDispatchCard", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isMomentForward", new TableInfo.Column("isMomentForward", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isMomentClone", new TableInfo.Column("isMomentClone", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isMomentClean", new TableInfo.Column("isMomentClean", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isPullPeopleToGroup", new TableInfo.Column("isPullPeopleToGroup", "INTEGER", true, 0, null, 1));
                _columnsTableTrial.put("isCleanRedDot", new TableInfo.Column("isCleanRedDot", "INTEGER", true, 0, null, 1));
                // Empty sets state that table_trial is expected to have no foreign keys and no
                // indices.
                HashSet<TableInfo.ForeignKey> _foreignKeysTableTrial = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableTrial = new HashSet<>(0);
                TableInfo _infoTableTrial = new TableInfo("table_trial", _columnsTableTrial, _foreignKeysTableTrial, _indicesTableTrial);
                TableInfo _existingTableTrial = TableInfo.read(_db, "table_trial");
                if (!_infoTableTrial.equals(_existingTableTrial)) {
                    // Putting both descriptions into the message lets the failure show exactly
                    // which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "table_trial(com.velnovex.yinsi.database.bean.TrialBean).\n Expected:\n" + _infoTableTrial + "\n Found:\n" + _existingTableTrial);
                }
                // Capacity 5 matches the five folder columns; only uid and fileNum are marked not
                // null, matching their NOT NULL in createAllTables.
                HashMap<String, TableInfo.Column> _columnsTablePicFolder = new HashMap<>(5);
                _columnsTablePicFolder.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTablePicFolder.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
                _columnsTablePicFolder.put("fileNum", new TableInfo.Column("fileNum", "INTEGER", true, 0, null, 1));
                _columnsTablePicFolder.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0, null, 1));
                _columnsTablePicFolder.put("coverThumbnailImg", new TableInfo.Column("coverThumbnailImg", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTablePicFolder = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTablePicFolder = new HashSet<>(0);
                TableInfo _infoTablePicFolder = new TableInfo("table_pic_folder", _columnsTablePicFolder, _foreignKeysTablePicFolder, _indicesTablePicFolder);
                TableInfo _existingTablePicFolder = TableInfo.read(_db, "table_pic_folder");
                if (!_infoTablePicFolder.equals(_existingTablePicFolder)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_pic_folder(com.velnovex.yinsi.database.bean.PicFolderBean).\n Expected:\n" + _infoTablePicFolder + "\n Found:\n" + _existingTablePicFolder);
                }
                // Nine columns; besides uid only isSelection is not null, matching its INTEGER NOT
                // NULL in the create statement.
                HashMap<String, TableInfo.Column> _columnsTablePic = new HashMap<>(9);
                _columnsTablePic.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTablePic.put("picName", new TableInfo.Column("picName", "TEXT", false, 0, null, 1));
                _columnsTablePic.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
                _columnsTablePic.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, 1));
                _columnsTablePic.put("storageLocation", new TableInfo.Column("storageLocation", "TEXT", false, 0, null, 1));
                _columnsTablePic.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, 1));
                _columnsTablePic.put("fileFormat", new TableInfo.Column("fileFormat", "TEXT", false, 0, null, 1));
                _columnsTablePic.put("addTime", new TableInfo.Column("addTime", "TEXT", false, 0, null, 1));
                _columnsTablePic.put("isSelection", new TableInfo.Column("isSelection", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTablePic = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTablePic = new HashSet<>(0);
                TableInfo _infoTablePic = new TableInfo("table_pic", _columnsTablePic, _foreignKeysTablePic, _indicesTablePic);
                TableInfo _existingTablePic = TableInfo.read(_db, "table_pic");
                if (!_infoTablePic.equals(_existingTablePic)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_pic(com.velnovex.yinsi.database.bean.PicBean).\n Expected:\n" + _infoTablePic + "\n Found:\n" + _existingTablePic);
                }
                // Same five-column folder check as table_pic_folder, run against
                // table_video_folder.
                HashMap<String, TableInfo.Column> _columnsTableVideoFolder = new HashMap<>(5);
                _columnsTableVideoFolder.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTableVideoFolder.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
                _columnsTableVideoFolder.put("fileNum", new TableInfo.Column("fileNum", "INTEGER", true, 0, null, 1));
                _columnsTableVideoFolder.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0, null, 1));
                _columnsTableVideoFolder.put("coverThumbnailImg", new TableInfo.Column("coverThumbnailImg", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableVideoFolder = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableVideoFolder = new HashSet<>(0);
                TableInfo _infoTableVideoFolder = new TableInfo("table_video_folder", _columnsTableVideoFolder, _foreignKeysTableVideoFolder, _indicesTableVideoFolder);
                TableInfo _existingTableVideoFolder = TableInfo.read(_db, "table_video_folder");
                if (!_infoTableVideoFolder.equals(_existingTableVideoFolder)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_video_folder(com.velnovex.yinsi.database.bean.VideoFolderBean).\n Expected:\n" + _infoTableVideoFolder + "\n Found:\n" + _existingTableVideoFolder);
                }
                // Same nine-column layout as table_pic, with videoName in place of picName.
                HashMap<String, TableInfo.Column> _columnsTableVideo = new HashMap<>(9);
                _columnsTableVideo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTableVideo.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, 1));
                _columnsTableVideo.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
                _columnsTableVideo.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, 1));
                _columnsTableVideo.put("storageLocation", new TableInfo.Column("storageLocation", "TEXT", false, 0, null, 1));
                _columnsTableVideo.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, 1));
                _columnsTableVideo.put("fileFormat", new TableInfo.Column("fileFormat", "TEXT", false, 0, null, 1));
                _columnsTableVideo.put("addTime", new TableInfo.Column("addTime", "TEXT", false, 0, null, 1));
                _columnsTableVideo.put("isSelection", new TableInfo.Column("isSelection", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableVideo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableVideo = new HashSet<>(0);
                TableInfo _infoTableVideo = new TableInfo("table_video", _columnsTableVideo, _foreignKeysTableVideo, _indicesTableVideo);
                TableInfo _existingTableVideo = TableInfo.read(_db, "table_video");
                if (!_infoTableVideo.equals(_existingTableVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_video(com.velnovex.yinsi.database.bean.VideoBean).\n Expected:\n" + _infoTableVideo + "\n Found:\n" + _existingTableVideo);
                }
                // Same five-column folder check again, for table_doc_folder.
                HashMap<String, TableInfo.Column> _columnsTableDocFolder = new HashMap<>(5);
                _columnsTableDocFolder.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTableDocFolder.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
                _columnsTableDocFolder.put("fileNum", new TableInfo.Column("fileNum", "INTEGER", true, 0, null, 1));
                _columnsTableDocFolder.put("coverImg", new TableInfo.Column("coverImg", "TEXT", false, 0, null, 1));
                _columnsTableDocFolder.put("coverThumbnailImg", new TableInfo.Column("coverThumbnailImg", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableDocFolder = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableDocFolder = new HashSet<>(0);
                TableInfo _infoTableDocFolder = new TableInfo("table_doc_folder", _columnsTableDocFolder, _foreignKeysTableDocFolder, _indicesTableDocFolder);
                TableInfo _existingTableDocFolder = TableInfo.read(_db, "table_doc_folder");
                if (!_infoTableDocFolder.equals(_existingTableDocFolder)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_doc_folder(com.velnovex.yinsi.database.bean.DocFolderBean).\n Expected:\n" + _infoTableDocFolder + "\n Found:\n" + _existingTableDocFolder);
                }
                // Same item layout as table_pic and table_video, with docName as the name column.
                HashMap<String, TableInfo.Column> _columnsTableDoc = new HashMap<>(9);
                _columnsTableDoc.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsTableDoc.put("docName", new TableInfo.Column("docName", "TEXT", false, 0, null, 1));
                _columnsTableDoc.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
                _columnsTableDoc.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, 1));
                _columnsTableDoc.put("storageLocation", new TableInfo.Column("storageLocation", "TEXT", false, 0, null, 1));
                _columnsTableDoc.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, 1));
                _columnsTableDoc.put("fileFormat", new TableInfo.Column("fileFormat", "TEXT", false, 0, null, 1));
                _columnsTableDoc.put("addTime", new TableInfo.Column("addTime", "TEXT", false, 0, null, 1));
                _columnsTableDoc.put("isSelection", new TableInfo.Column("isSelection", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableDoc = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableDoc = new HashSet<>(0);
                TableInfo _infoTableDoc = new TableInfo("table_doc", _columnsTableDoc, _foreignKeysTableDoc, _indicesTableDoc);
                TableInfo _existingTableDoc = TableInfo.read(_db, "table_doc");
                if (!_infoTableDoc.equals(_existingTableDoc)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_doc(com.velnovex.yinsi.database.bean.DocBean).\n Expected:\n" + _infoTableDoc + "\n Found:\n" + _existingTableDoc);
                }
                // Reached only when all seven tables equal their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d994721858ea30cff458ad95512032fa", "fe2f0bb7f4f723d880598635aa08df3f")).build());
    }

    /**
     * The tracker notifies observers when any listed table is written; a table left out of this
     * list would never refresh queries that read it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "table_trial", "table_pic_folder", "table_pic", "table_video_folder", "table_video", "table_doc_folder", "table_doc");
    }

    /**
     * Empties every entity table but keeps the schema and the room_master_table row.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // builder, because the deletes, checkpoint and VACUUM can be slow.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction, so a failure part way through rolls every
            // table back instead of leaving some cleared and others not.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_trial`");
            _db.execSQL("DELETE FROM `table_pic_folder`");
            _db.execSQL("DELETE FROM `table_pic`");
            _db.execSQL("DELETE FROM `table_video_folder`");
            _db.execSQL("DELETE FROM `table_video`");
            _db.execSQL("DELETE FROM `table_doc_folder`");
            _db.execSQL("DELETE FROM `table_doc`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs on success and on failure alike, so the checkpoint and the
            // VACUUM check happen either way.
            super.endTransaction();
            // A full WAL checkpoint copies logged changes back into the main database file; the
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open; otherwise it rebuilds the file and releases the freed
            // pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares, seven entries
     * including the trial DAO, so Room can check that every needed converter was supplied to the
     * builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(TrialBeanDao.class, TrialBeanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PicBeanDao.class, PicBeanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PicFolderBeanDao.class, PicFolderBeanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VideoBeanDao.class, VideoBeanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VideoFolderBeanDao.class, VideoFolderBeanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DocFolderBeanDao.class, DocFolderBeanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DocBeanDao.class, DocBeanDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs are needed, so the set stays empty.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No automatic migrations exist; Arrays.asList over an empty array yields a fixed-size empty
     * list, so callers cannot add to it.
     */
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Fast path returns the cached DAO without locking; the second null check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    @Override
    public PicBeanDao picBeanDao() {
        PicBeanDao picBeanDao;
        if (this._picBeanDao != null) {
            return this._picBeanDao;
        }
        synchronized (this) {
            if (this._picBeanDao == null) {
                this._picBeanDao = new PicBeanDao_Impl(this);
            }
            // The instance is copied to a local inside the lock and returned after the lock is
            // released.
            picBeanDao = this._picBeanDao;
        }
        return picBeanDao;
    }

    /**
     * Same double-checked lazy creation as picBeanDao, caching into _picFolderBeanDao.
     */
    @Override
    public PicFolderBeanDao picFolderBeanDao() {
        PicFolderBeanDao picFolderBeanDao;
        if (this._picFolderBeanDao != null) {
            return this._picFolderBeanDao;
        }
        synchronized (this) {
            if (this._picFolderBeanDao == null) {
                this._picFolderBeanDao = new PicFolderBeanDao_Impl(this);
            }
            picFolderBeanDao = this._picFolderBeanDao;
        }
        return picFolderBeanDao;
    }

    /**
     * Same double-checked lazy creation, caching into _videoBeanDao.
     */
    @Override
    public VideoBeanDao videoBeanDao() {
        VideoBeanDao videoBeanDao;
        if (this._videoBeanDao != null) {
            return this._videoBeanDao;
        }
        synchronized (this) {
            if (this._videoBeanDao == null) {
                this._videoBeanDao = new VideoBeanDao_Impl(this);
            }
            videoBeanDao = this._videoBeanDao;
        }
        return videoBeanDao;
    }

    /**
     * Same double-checked lazy creation, caching into _videoFolderBeanDao.
     */
    @Override
    public VideoFolderBeanDao videoFolderBeanDao() {
        VideoFolderBeanDao videoFolderBeanDao;
        if (this._videoFolderBeanDao != null) {
            return this._videoFolderBeanDao;
        }
        synchronized (this) {
            if (this._videoFolderBeanDao == null) {
                this._videoFolderBeanDao = new VideoFolderBeanDao_Impl(this);
            }
            videoFolderBeanDao = this._videoFolderBeanDao;
        }
        return videoFolderBeanDao;
    }

    /**
     * Same double-checked lazy creation, caching into _docFolderBeanDao.
     */
    @Override
    public DocFolderBeanDao docFolderBeanDao() {
        DocFolderBeanDao docFolderBeanDao;
        if (this._docFolderBeanDao != null) {
            return this._docFolderBeanDao;
        }
        synchronized (this) {
            if (this._docFolderBeanDao == null) {
                this._docFolderBeanDao = new DocFolderBeanDao_Impl(this);
            }
            docFolderBeanDao = this._docFolderBeanDao;
        }
        return docFolderBeanDao;
    }

    /**
     * Same double-checked lazy creation, caching into _docBeanDao; each call after the first
     * returns that one instance.
     */
    @Override
    public DocBeanDao docBeanDao() {
        DocBeanDao docBeanDao;
        if (this._docBeanDao != null) {
            return this._docBeanDao;
        }
        synchronized (this) {
            if (this._docBeanDao == null) {
                this._docBeanDao = new DocBeanDao_Impl(this);
            }
            docBeanDao = this._docBeanDao;
        }
        return docBeanDao;
    }
}
