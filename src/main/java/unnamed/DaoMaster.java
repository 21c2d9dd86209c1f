/*
 * Sets up a greenDAO schema of version 9 with twenty-four entity tables. The constructor wraps an
 * Android SQLiteDatabase and registers one DaoConfig per DAO class, keyed by that class, so
 * sessions can find each DAO's table metadata. createAllTables issues one CREATE TABLE statement
 * per entity, optionally guarded by IF NOT EXISTS, and DevOpenHelper calls it without the guard
 * when creating the database. The constructor and both helper constructors all pass version 9.
 */
package unnamed;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoMaster;
import androidx.annotation.Keep;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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

/**
 * Holds the schema version and the class-to-config map that greenDAO sessions read their DAO setup
 * from.
 */
public class DaoMaster extends AbstractDaoMaster {
    // Registers a config for every DAO of schema version 9.
    public DaoMaster(SQLiteDatabase database) {
        // The platform database is wrapped first, so this.db, used by every DaoConfig below, is
        // the wrapper rather than the raw SQLiteDatabase.
        super(new DatabaseWrapper(database), 9);
        // Each DaoConfig is built against the shared db; the map key is the DAO class, so
        // registering a class twice would replace its earlier entry.
        this.daoConfigMap.put(AppMessageDao.class, new DaoConfig(this.db, AppMessageDao.class));
        this.daoConfigMap.put(AuthPassDao.class, new DaoConfig(this.db, AuthPassDao.class));
        this.daoConfigMap.put(AuthPassMsgDao.class, new DaoConfig(this.db, AuthPassMsgDao.class));
        this.daoConfigMap.put(AuthPhoneDao.class, new DaoConfig(this.db, AuthPhoneDao.class));
        this.daoConfigMap.put(ChatMessageDao.class, new DaoConfig(this.db, ChatMessageDao.class));
        this.daoConfigMap.put(ChatRoomChatMessageDao.class, new DaoConfig(this.db, ChatRoomChatMessageDao.class));
        this.daoConfigMap.put(DelUserMsgDao.class, new DaoConfig(this.db, DelUserMsgDao.class));
        this.daoConfigMap.put(GroupChatMessageDao.class, new DaoConfig(this.db, GroupChatMessageDao.class));
        this.daoConfigMap.put(IMChatMessageDao.class, new DaoConfig(this.db, IMChatMessageDao.class));
        this.daoConfigMap.put(IsChagerDao.class, new DaoConfig(this.db, IsChagerDao.class));
        this.daoConfigMap.put(IsDetachedDao.class, new DaoConfig(this.db, IsDetachedDao.class));
        this.daoConfigMap.put(IsLowbatDao.class, new DaoConfig(this.db, IsLowbatDao.class));
        this.daoConfigMap.put(KickUserDao.class, new DaoConfig(this.db, KickUserDao.class));
        this.daoConfigMap.put(MsgDataDao.class, new DaoConfig(this.db, MsgDataDao.class));
        this.daoConfigMap.put(OwnerChangeDao.class, new DaoConfig(this.db, OwnerChangeDao.class));
        this.daoConfigMap.put(PushFencingDao.class, new DaoConfig(this.db, PushFencingDao.class));
        this.daoConfigMap.put(SMSMessageDao.class, new DaoConfig(this.db, SMSMessageDao.class));
        this.daoConfigMap.put(SearchTextDao.class, new DaoConfig(this.db, SearchTextDao.class));
        this.daoConfigMap.put(SosMsgDao.class, new DaoConfig(this.db, SosMsgDao.class));
        this.daoConfigMap.put(SportsMessageDao.class, new DaoConfig(this.db, SportsMessageDao.class));
        this.daoConfigMap.put(TaobaoMessageDao.class, new DaoConfig(this.db, TaobaoMessageDao.class));
        this.daoConfigMap.put(TemperatureMsgDao.class, new DaoConfig(this.db, TemperatureMsgDao.class));
        this.daoConfigMap.put(TestDao.class, new DaoConfig(this.db, TestDao.class));
        this.daoConfigMap.put(WeatherMessageDao.class, new DaoConfig(this.db, WeatherMessageDao.class));
    }

    /**
     * Each call hands TextHelpers.execSqlConcat the CREATE TABLE prefix, the guard or an empty
     * string, the table definition and db. Without the guard, SQLite rejects a CREATE TABLE for a
     * table that already exists.
     */
    public static void createAllTables(Database2 db, boolean ifNotExists) {
        // Every table uses an autoincrement _id primary key; APP_MESSAGE adds advert text fields,
        // a time window and four required integers plus the read flag.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"APP_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" TEXT,\"ADVERTYPE\" TEXT,\"ATITLE\" TEXT,\"BANNERPICURL\" TEXT,\"BANNERURL\" TEXT,\"BEGINTIME\" TEXT,\"BTITLE\" TEXT,\"ENDTIME\" TEXT,\"GTYPE\" INTEGER NOT NULL ,\"GUANGGAOINFOID\" INTEGER NOT NULL ,\"ORDERNUM\" INTEGER NOT NULL ,\"REDDOT\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL );", db);
        // AUTH_PASS and AUTH_PASS_MSG have identical column lists; only the table names differ.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"AUTH_PASS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISPASS\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"AUTHUSERPHONE\" TEXT,\"AUTHUSERRELATION\" TEXT,\"OWNERPHONE\" TEXT,\"OWNERRELATION\" TEXT,\"TERMINALNAME\" TEXT);", db);
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"AUTH_PASS_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISPASS\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"AUTHUSERPHONE\" TEXT,\"AUTHUSERRELATION\" TEXT,\"OWNERPHONE\" TEXT,\"OWNERRELATION\" TEXT,\"TERMINALNAME\" TEXT);", db);
        // AUTH_PHONE adds LOGID, PHONE and an IS_PROCESSED flag; flags declared INTEGER NOT NULL
        // make SQLite reject any insert that leaves them null.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"AUTH_PHONE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISAUTH\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"LOGID\" TEXT,\"AUTHONLYUSERID\" TEXT,\"AUTHUSERRELATION\" TEXT,\"TERMINALNAME\" TEXT,\"PHONE\" TEXT,\"IS_PROCESSED\" INTEGER NOT NULL );", db);
        // FROM and TO are SQL keywords, so the double quotes around every column name are what let
        // this statement parse.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"CHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"FROM\" TEXT,\"TO\" TEXT,\"TIME\" TEXT,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL );", db);
        // CHAT_ROOM_CHAT_MESSAGE extends the chat columns with room id, name, icon, thumbnail
        // content and a required ISOWNER integer.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"CHAT_ROOM_CHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"SENDER\" TEXT,\"TIME\" TEXT,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL ,\"ROOMID\" TEXT,\"NAME\" TEXT,\"ICON\" TEXT,\"THUMBNAIL_CONTENT\" TEXT,\"ISOWNER\" INTEGER NOT NULL );", db);
        // DEL_USER_MSG records the removed user's owner flag, phone and relation as text.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"DEL_USER_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"DELUSERISOWNER\" TEXT,\"DELUSERPHONE\" TEXT,\"DELUSERRELATION\" TEXT,\"TERMINALNAME\" TEXT);", db);
        // Unlike the chat room table, GROUP_CHAT_MESSAGE declares TIME as INTEGER NOT NULL rather
        // than TEXT.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"GROUP_CHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"SENDER\" TEXT,\"TIME\" INTEGER NOT NULL ,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL );", db);
        // IMCHAT_MESSAGE keeps both a text DATETIME and an integer TIME, with OSSFILEID and
        // SOCKETTYPE as required integers.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"IMCHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"CATEGORY\" TEXT,\"FILETYPE\" TEXT,\"DATETIME\" TEXT,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"BODY\" TEXT,\"SENDER\" TEXT,\"TIME\" INTEGER NOT NULL ,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"OSSFILEID\" INTEGER NOT NULL ,\"SOCKETTYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL );", db);
        // Table names here must match the names the DAO classes query, including IS_CHAGER as
        // written.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"IS_CHAGER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISCHAGER\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT);", db);
        // IS_DETACHED, like PUSH_FENCING and SOS_MSG, declares GAODELAT and GAODELNG as INTEGER
        // NOT NULL columns.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"IS_DETACHED\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT,\"GAODELAT\" INTEGER NOT NULL ,\"GAODELNG\" INTEGER NOT NULL ,\"ISDETACHED\" INTEGER NOT NULL );", db);
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"IS_LOWBAT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISLOWBAT\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT);", db);
        // KICK_USER holds only ids, read flag, IMEI, time and the kicked user's relation.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"KICK_USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"KICKUSERRELATION\" TEXT);", db);
        // MSG_DATA pairs free text content with a required integer MSGTYPE.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"MSG_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"MSGCONTENT\" TEXT,\"MSGTYPE\" INTEGER NOT NULL );", db);
        // OWNER_CHANGE stores both the new and the old owner's phone and relation as text.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"OWNER_CHANGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"NEWOWNERPHONE\" TEXT,\"NEWOWNERRELATION\" TEXT,\"OLDOWNERPHONE\" TEXT,\"OLDOWNERRELATION\" TEXT);", db);
        // PUSH_FENCING adds fence id and name, a required NOTICE integer and a description to the
        // coordinate columns.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"PUSH_FENCING\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT,\"GAODELAT\" INTEGER NOT NULL ,\"GAODELNG\" INTEGER NOT NULL ,\"FENCINGID\" TEXT,\"FENCINGNAME\" TEXT,\"NOTICE\" INTEGER NOT NULL ,\"PUSHDESC\" TEXT);", db);
        // SMSMESSAGE has no IS_READ column, and its TIME is a required integer.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"SMSMESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"SMSID\" INTEGER NOT NULL ,\"PHONE\" TEXT,\"SMSCONTENT\" TEXT,\"UPLOADDATE\" TEXT,\"SENDTYPE\" INTEGER NOT NULL ,\"SMSTYPE\" INTEGER NOT NULL ,\"TERMINALID\" TEXT,\"USERID\" TEXT,\"TIME\" INTEGER NOT NULL );", db);
        // SEARCH_TEXT's TIME is the only integer column besides _id declared without NOT NULL, so
        // it may hold null.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"SEARCH_TEXT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TIME\" INTEGER,\"SEARCHTEXT\" TEXT,\"USERID\" TEXT);", db);
        // SOS_MSG stores an ADDRESS text next to the coordinates and the push description.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"SOS_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT,\"PUSHDESC\" TEXT,\"GAODELAT\" INTEGER NOT NULL ,\"GAODELNG\" INTEGER NOT NULL ,\"ADDRESS\" TEXT);", db);
        // SPORTS_MESSAGE keeps DATA, STEPS and RANK as text, so ordering by them in SQL compares
        // strings, not numbers.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"SPORTS_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"MSGID\" TEXT,\"CITY\" TEXT,\"DATA\" TEXT,\"STEPS\" TEXT,\"RANK\" TEXT);", db);
        // TAOBAO_MESSAGE keeps its payload in a single JSON text column.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"TAOBAO_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"MSGID\" TEXT,\"IMEI\" TEXT,\"JSON\" TEXT);", db);
        // TEMPERATURE_MSG stores TEMP as text and TYPE as a required integer.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"TEMPERATURE_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT,\"TEMP\" TEXT,\"TYPE\" INTEGER NOT NULL );", db);
        // TEST holds only the id and a nullable NAME.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"TEST\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"NAME\" TEXT);", db);
        // WEATHER_MESSAGE shares CITY and DATA with SPORTS_MESSAGE but has a SPORT column in place
        // of steps and rank.
        TextHelpers.execSqlConcat("CREATE TABLE ", ifNotExists?"IF NOT EXISTS ":"", "\"WEATHER_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"CITY\" TEXT,\"DATA\" TEXT,\"SPORT\" TEXT);", db);
    }

    /**
     * Declared abstract, so it is used only through a subclass; it opens the database at version 9
     * and builds every table on creation.
     */
    public abstract static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            // No cursor factory is passed here; the other constructor takes one.
            super(context, name, 9);
        }

        @Override
        public void onCreate(Database2 db) {
            Log.i("greenDAO", "Creating tables for schema version 9");
            // Passing false leaves out IF NOT EXISTS, so if any table is already present its
            // CREATE statement is rejected.
            DaoMaster.createAllTables(db, false);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as the two-argument constructor but with a caller-supplied cursor factory.
            super(context, name, factory, 9);
        }
    }
}
