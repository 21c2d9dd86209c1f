/*
 * Upgrades the greenDAO schema while keeping stored rows. onUpgrade copies each existing table
 * into a temporary "_TEMP" table, drops and recreates every table, then copies rows back using the
 * columns present both before and after, giving new NOT NULL columns a literal value. Recreation
 * goes through a callback parked in MigrationHelper's static weakCallback field and read back at
 * once; if that reference is empty, it falls back to each DAO class's dropTable and createTable.
 */
package com.normezo.kwatchmanager.components;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.obdevex.hollywood.dao.AppMessageDao;
import com.obdevex.hollywood.dao.AuthPassDao;
import com.obdevex.hollywood.dao.AuthPassMsgDao;
import com.obdevex.hollywood.dao.AuthPhoneDao;
import com.obdevex.hollywood.dao.ChatMessageDao;
import com.obdevex.hollywood.dao.ChatRoomChatMessageDao;
import com.obdevex.hollywood.dao.DelUserMsgDao;
import com.obdevex.hollywood.dao.GroupChatMessageDao;
import com.obdevex.hollywood.dao.IMChatMessageDao;
import com.obdevex.hollywood.dao.IsChagerDao;
import com.obdevex.hollywood.dao.IsDetachedDao;
import com.obdevex.hollywood.dao.IsLowbatDao;
import com.obdevex.hollywood.dao.KickUserDao;
import com.obdevex.hollywood.dao.MsgDataDao;
import com.obdevex.hollywood.dao.OwnerChangeDao;
import com.obdevex.hollywood.dao.PushFencingDao;
import com.obdevex.hollywood.dao.SMSMessageDao;
import com.obdevex.hollywood.dao.SearchTextDao;
import com.obdevex.hollywood.dao.SosMsgDao;
import com.obdevex.hollywood.dao.SportsMessageDao;
import com.obdevex.hollywood.dao.TaobaoMessageDao;
import com.obdevex.hollywood.dao.TemperatureMsgDao;
import com.obdevex.hollywood.dao.TestDao;
import com.obdevex.hollywood.dao.WeatherMessageDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import com.obdevex.hollywood.dao.DaoMaster;
import org.greenrobot.greendao.database.Database;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The three phases must run in this order: the copies must exist before the drops, and the
     * restore reads the recreated tables' new columns. Everything except this method is inherited
     * from DaoMaster.DevOpenHelper.
     */
    @Override
    public void onUpgrade(Database db,  int oldVersion, int newVersion) {
        MigrationHelper.Callback callback = new MigrationHelper.Callback() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db,ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Tables are dropped by these exact names; since onCreateAllTables is called below
                // with ifNotExists false, a schema table missing from this list would still exist
                // and make its CREATE TABLE fail.
                String[] tables = {
                        "\"APP_MESSAGE\"",
                        "\"AUTH_PASS\"",
                        "\"AUTH_PASS_MSG\"",
                        "\"AUTH_PHONE\"",
                        "\"CHAT_MESSAGE\"",
                        "\"CHAT_ROOM_CHAT_MESSAGE\"",
                        "\"DEL_USER_MSG\"",
                        "\"GROUP_CHAT_MESSAGE\"",
                        "\"IMCHAT_MESSAGE\"",
                        "\"IS_CHAGER\"",
                        "\"IS_DETACHED\"",
                        "\"IS_LOWBAT\"",
                        "\"KICK_USER\"",
                        "\"MSG_DATA\"",
                        "\"OWNER_CHANGE\"",
                        "\"PUSH_FENCING\"",
                        "\"SMSMESSAGE\"",
                        "\"SEARCH_TEXT\"",
                        "\"SOS_MSG\"",
                        "\"SPORTS_MESSAGE\"",
                        "\"TAOBAO_MESSAGE\"",
                        "\"TEMPERATURE_MSG\"",
                        "\"TEST\"",
                        "\"WEATHER_MESSAGE\""};
                for (String table : tables) {
                    // With ifExists true, as passed below, a missing table is skipped instead of
                    // raising an error.
                    db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + table);
                }
            }
        };
        // Only tables of these DAO classes are copied and restored; the order differs from the
        // name list above, which does not matter since each table is handled on its own.
        Class[] daoClasses = {AppMessageDao.class,
                AuthPassDao.class,
                AuthPhoneDao.class,
                ChatMessageDao.class,
                ChatRoomChatMessageDao.class,
                GroupChatMessageDao.class,
                IsChagerDao.class,
                IsDetachedDao.class,
                IsLowbatDao.class,
                KickUserDao.class,
                OwnerChangeDao.class,
                PushFencingDao.class,
                SearchTextDao.class,
                SosMsgDao.class,
                SportsMessageDao.class,
                TaobaoMessageDao.class,
                WeatherMessageDao.class,
                IMChatMessageDao.class,
                SMSMessageDao.class,
                AuthPassMsgDao.class,
                DelUserMsgDao.class,
                MsgDataDao.class,
                TemperatureMsgDao.class,
                TestDao.class};
        // A static field shared by every MigrationHelper user; it is read back before recreation
        // below.
        MigrationHelper.weakCallback = new WeakReference<>(callback);

        // Copy every existing table into a temporary "_TEMP" table
        for (Class daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            // false checks the main schema; a table new in this version has nothing to copy and
            // starts empty.
            if (MigrationHelper.tableExists(db, false, tableName)) {
                String tempTableName = null;
                try {
                    tempTableName = daoConfig.tablename.concat("_TEMP");
                    // Clears a leftover copy so the CREATE below does not fail.
                    db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    // A temporary table sits in SQLite's temp schema, so it survives the drops
                    // below, and vanishes when the connection closes.
                    db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    StringBuilder columns = new StringBuilder();
                    for (String column : daoConfig.allColumns) {
                        columns.append(column);
                        columns.append(",");
                    }
                    if (columns.length() > 0) {
                        columns.deleteCharAt(columns.length() - 1);
                    }
                    columns.toString();
                } catch (SQLException e) {
                    // A failed copy is only logged; the table is still dropped and recreated
                    // below, so its rows are not restored.
                    Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                }
            }
        }

        // Recreate the schema, through the callback if it is still alive, else through the DAO classes
        MigrationHelper.Callback registered = null;
        WeakReference<MigrationHelper.Callback> callbackReference = MigrationHelper.weakCallback;
        if (callbackReference != null) {
            registered = callbackReference.get();
        }
        if (registered != null) {
            registered.onDropAllTables(db, true);
            registered.onCreateAllTables(db, false);
        } else {
            // Calls each DAO class's static dropTable, then createTable, by reflection with the
            // given flag.
            MigrationHelper.invokeDaoMethod(db, "dropTable", true, daoClasses);
            MigrationHelper.invokeDaoMethod(db, "createTable", false, daoClasses);
        }

        // Copy the saved rows back; new NOT NULL columns get their default value
        for (Class daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            String tempTableName = tableName.concat("_TEMP");
            // true looks in the temp schema, where the copies were made; a table whose copy was
            // skipped or failed is passed over.
            if (MigrationHelper.tableExists(db, true, tempTableName)) {
                try {
                    List<MigrationHelper.TableInfo> newColumns = MigrationHelper.TableInfo.getTableInfo(db, tableName);
                    List<MigrationHelper.TableInfo> tempColumns = MigrationHelper.TableInfo.getTableInfo(db, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                    ArrayList<String> intoColumns = new ArrayList<>(newColumns.size());
                    // Keeps old columns that still exist, as judged by TableInfo's equals; columns
                    // removed from the schema are left behind in the copy.
                    for (MigrationHelper.TableInfo column : tempColumns) {
                        if (newColumns.contains(column)) {
                            String quoted = "`" + column.name + "`";
                            intoColumns.add(quoted);
                            selectColumns.add(quoted);
                        }
                    }
                    // Example: a new NOT NULL column STEPS with default 0 adds `STEPS` to the
                    // insert list and '0' AS `STEPS` to the select list; with no default it
                    // selects '' AS `STEPS`. New nullable columns are not listed, so they get NULL
                    // or their declared default.
                    for (MigrationHelper.TableInfo column : newColumns) {
                        if (column.notNull && !tempColumns.contains(column)) {
                            String quoted = "`" + column.name + "`";
                            intoColumns.add(quoted);
                            String value;
                            if (column.defaultValue != null) {
                                value = "'" + column.defaultValue + "' AS ";
                            } else {
                                value = "'' AS ";
                            }
                            selectColumns.add(value + quoted);
                        }
                    }
                    // With no columns to copy the insert is skipped, but the copy is still
                    // dropped.
                    if (intoColumns.size() != 0) {
                        // REPLACE lets a copied row that collides on a primary or unique key
                        // overwrite the earlier one instead of aborting the statement.
                        db.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns) + ") SELECT "
                                + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                    }
                    db.execSQL("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                    // A failure in the REPLACE or the DROP is only logged; a copy that was not
                    // dropped lingers until the connection closes.
                    Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                }
            }
        }
    }
}
