package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.AppMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AppMessage to the APP_MESSAGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class AppMessageDao extends AbstractDao<AppMessage, Long> {

    public static final String TABLENAME = "APP_MESSAGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property Advertype = new Property(2, String.class, "advertype", false, "ADVERTYPE");
        public static final Property Atitle = new Property(3, String.class, "atitle", false, "ATITLE");
        public static final Property Bannerpicurl = new Property(4, String.class, "bannerpicurl", false, "BANNERPICURL");
        public static final Property Bannerurl = new Property(5, String.class, "bannerurl", false, "BANNERURL");
        public static final Property Begintime = new Property(6, String.class, "begintime", false, "BEGINTIME");
        public static final Property Btitle = new Property(7, String.class, "btitle", false, "BTITLE");
        public static final Property Endtime = new Property(8, String.class, "endtime", false, "ENDTIME");
        public static final Property Gtype = new Property(9, int.class, "gtype", false, "GTYPE");
        public static final Property Guanggaoinfoid = new Property(10, int.class, "guanggaoinfoid", false, "GUANGGAOINFOID");
        public static final Property Ordernum = new Property(11, int.class, "ordernum", false, "ORDERNUM");
        public static final Property Reddot = new Property(12, int.class, "reddot", false, "REDDOT");
        public static final Property IsRead = new Property(13, boolean.class, "isRead", false, "IS_READ");
    }

    public AppMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" TEXT,\"ADVERTYPE\" TEXT,\"ATITLE\" TEXT,\"BANNERPICURL\" TEXT,\"BANNERURL\" TEXT,\"BEGINTIME\" TEXT,\"BTITLE\" TEXT,\"ENDTIME\" TEXT,\"GTYPE\" INTEGER NOT NULL ,\"GUANGGAOINFOID\" INTEGER NOT NULL ,\"ORDERNUM\" INTEGER NOT NULL ,\"REDDOT\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        String userId_ = entity.getUserId();
        if (userId_ != null) {
            stmt.bindString(2, userId_);
        }
        String advertype_ = entity.getAdvertype();
        if (advertype_ != null) {
            stmt.bindString(3, advertype_);
        }
        String atitle_ = entity.getAtitle();
        if (atitle_ != null) {
            stmt.bindString(4, atitle_);
        }
        String bannerpicurl_ = entity.getBannerpicurl();
        if (bannerpicurl_ != null) {
            stmt.bindString(5, bannerpicurl_);
        }
        String bannerurl_ = entity.getBannerurl();
        if (bannerurl_ != null) {
            stmt.bindString(6, bannerurl_);
        }
        String begintime_ = entity.getBegintime();
        if (begintime_ != null) {
            stmt.bindString(7, begintime_);
        }
        String btitle_ = entity.getBtitle();
        if (btitle_ != null) {
            stmt.bindString(8, btitle_);
        }
        String endtime_ = entity.getEndtime();
        if (endtime_ != null) {
            stmt.bindString(9, endtime_);
        }
        stmt.bindLong(10, entity.getGtype());
        stmt.bindLong(11, entity.getGuanggaoinfoid());
        stmt.bindLong(12, entity.getOrdernum());
        stmt.bindLong(13, entity.getReddot());
        stmt.bindLong(14, entity.getIsRead() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        String userId_ = entity.getUserId();
        if (userId_ != null) {
            stmt.bindString(2, userId_);
        }
        String advertype_ = entity.getAdvertype();
        if (advertype_ != null) {
            stmt.bindString(3, advertype_);
        }
        String atitle_ = entity.getAtitle();
        if (atitle_ != null) {
            stmt.bindString(4, atitle_);
        }
        String bannerpicurl_ = entity.getBannerpicurl();
        if (bannerpicurl_ != null) {
            stmt.bindString(5, bannerpicurl_);
        }
        String bannerurl_ = entity.getBannerurl();
        if (bannerurl_ != null) {
            stmt.bindString(6, bannerurl_);
        }
        String begintime_ = entity.getBegintime();
        if (begintime_ != null) {
            stmt.bindString(7, begintime_);
        }
        String btitle_ = entity.getBtitle();
        if (btitle_ != null) {
            stmt.bindString(8, btitle_);
        }
        String endtime_ = entity.getEndtime();
        if (endtime_ != null) {
            stmt.bindString(9, endtime_);
        }
        stmt.bindLong(10, entity.getGtype());
        stmt.bindLong(11, entity.getGuanggaoinfoid());
        stmt.bindLong(12, entity.getOrdernum());
        stmt.bindLong(13, entity.getReddot());
        stmt.bindLong(14, entity.getIsRead() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppMessage readEntity(Cursor cursor, int offset) {
        AppMessage entity = new AppMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdvertype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAtitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBannerpicurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBannerurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBegintime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBtitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGtype(cursor.getInt(offset + 9));
        entity.setGuanggaoinfoid(cursor.getInt(offset + 10));
        entity.setOrdernum(cursor.getInt(offset + 11));
        entity.setReddot(cursor.getInt(offset + 12));
        entity.setIsRead(cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AppMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppMessage entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(AppMessage entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
