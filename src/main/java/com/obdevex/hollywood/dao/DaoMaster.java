/*
 * Sets up the greenDAO schema at version 9. Static methods create or drop the table of each listed
 * DAO. The constructors wrap a database and register one configuration per DAO class, and
 * newSession turns that configuration map into a DaoSession. The nested helpers hook into the
 * database open cycle: OpenHelper creates all tables on first open, and DevOpenHelper answers an
 * upgrade by dropping and recreating them. newDevSession chains helper, master and session in that
 * order.
 */
package com.obdevex.hollywood.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
 */

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helpers and to AbstractDaoMaster. When a file stored at a lower
     * version, say 8, is opened through a helper built here, the upgrade path runs with oldVersion
     * 8 and newVersion 9.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each DAO emits a plain CREATE TABLE, so calling this on a
        // database that already has one of these tables fails partway through. Pass true to skip
        // existing tables.
        AppMessageDao.createTable(db, ifNotExists);
        AuthPassDao.createTable(db, ifNotExists);
        AuthPassMsgDao.createTable(db, ifNotExists);
        AuthPhoneDao.createTable(db, ifNotExists);
        ChatMessageDao.createTable(db, ifNotExists);
        ChatRoomChatMessageDao.createTable(db, ifNotExists);
        DelUserMsgDao.createTable(db, ifNotExists);
        GroupChatMessageDao.createTable(db, ifNotExists);
        IMChatMessageDao.createTable(db, ifNotExists);
        IsChagerDao.createTable(db, ifNotExists);
        IsDetachedDao.createTable(db, ifNotExists);
        IsLowbatDao.createTable(db, ifNotExists);
        KickUserDao.createTable(db, ifNotExists);
        MsgDataDao.createTable(db, ifNotExists);
        OwnerChangeDao.createTable(db, ifNotExists);
        PushFencingDao.createTable(db, ifNotExists);
        SearchTextDao.createTable(db, ifNotExists);
        SMSMessageDao.createTable(db, ifNotExists);
        SosMsgDao.createTable(db, ifNotExists);
        SportsMessageDao.createTable(db, ifNotExists);
        TaobaoMessageDao.createTable(db, ifNotExists);
        TemperatureMsgDao.createTable(db, ifNotExists);
        TestDao.createTable(db, ifNotExists);
        WeatherMessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped. That lets DevOpenHelper run this on a
        // database holding only some of the tables, for example one created before a table was
        // added to the schema.
        AppMessageDao.dropTable(db, ifExists);
        AuthPassDao.dropTable(db, ifExists);
        AuthPassMsgDao.dropTable(db, ifExists);
        AuthPhoneDao.dropTable(db, ifExists);
        ChatMessageDao.dropTable(db, ifExists);
        ChatRoomChatMessageDao.dropTable(db, ifExists);
        DelUserMsgDao.dropTable(db, ifExists);
        GroupChatMessageDao.dropTable(db, ifExists);
        IMChatMessageDao.dropTable(db, ifExists);
        IsChagerDao.dropTable(db, ifExists);
        IsDetachedDao.dropTable(db, ifExists);
        IsLowbatDao.dropTable(db, ifExists);
        KickUserDao.dropTable(db, ifExists);
        MsgDataDao.dropTable(db, ifExists);
        OwnerChangeDao.dropTable(db, ifExists);
        PushFencingDao.dropTable(db, ifExists);
        SearchTextDao.dropTable(db, ifExists);
        SMSMessageDao.dropTable(db, ifExists);
        SosMsgDao.dropTable(db, ifExists);
        SportsMessageDao.dropTable(db, ifExists);
        TaobaoMessageDao.dropTable(db, ifExists);
        TemperatureMsgDao.dropTable(db, ifExists);
        TestDao.dropTable(db, ifExists);
        WeatherMessageDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // A new helper is built on every call. getWritableDb opens or creates the file and runs
        // onCreate or onUpgrade before the master sees it, so a file at an older version is wiped
        // before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig for that DAO and stores it in daoConfigMap
        // keyed by the DAO class. DaoSession looks configs up by exactly these keys, so a DAO
        // added to the schema must be registered here too.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppMessageDao.class);
        registerDaoClass(AuthPassDao.class);
        registerDaoClass(AuthPassMsgDao.class);
        registerDaoClass(AuthPhoneDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(ChatRoomChatMessageDao.class);
        registerDaoClass(DelUserMsgDao.class);
        registerDaoClass(GroupChatMessageDao.class);
        registerDaoClass(IMChatMessageDao.class);
        registerDaoClass(IsChagerDao.class);
        registerDaoClass(IsDetachedDao.class);
        registerDaoClass(IsLowbatDao.class);
        registerDaoClass(KickUserDao.class);
        registerDaoClass(MsgDataDao.class);
        registerDaoClass(OwnerChangeDao.class);
        registerDaoClass(PushFencingDao.class);
        registerDaoClass(SearchTextDao.class);
        registerDaoClass(SMSMessageDao.class);
        registerDaoClass(SosMsgDao.class);
        registerDaoClass(SportsMessageDao.class);
        registerDaoClass(TaobaoMessageDao.class);
        registerDaoClass(TemperatureMsgDao.class);
        registerDaoClass(TestDao.class);
        registerDaoClass(WeatherMessageDao.class);
    }
    
    public DaoSession newSession() {
        // Defaults to a session identity scope, so an entity loaded twice by the same key within
        // this session comes back as the same object. Each call builds a fresh session with its
        // own caches.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None turns off entity caching for the returned session.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
    
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the database file has no stored version yet. Passing false works here
            // because a freshly created file holds none of these tables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
    
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops before recreating so every table matches the current DAO definitions. All
            // stored rows are lost; an upgrade from 8 to 9, for example, leaves every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
