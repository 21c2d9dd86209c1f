package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ExportTarget to the EXPORT_TARGET table of the health database. The person info, one row per user id (PersonInfoManager).
 */
public class ExportTargetDao extends AbstractDao<ExportTarget, String> {

    public static final String TABLENAME = "EXPORT_TARGET";

    public static class Properties {
        public static final Property Code = new Property(0, String.class, "code", true, "CODE");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Label = new Property(2, String.class, "label", false, "LABEL");
        public static final Property Rank = new Property(3, Integer.class, "rank", false, "RANK");
        public static final Property Level = new Property(4, Integer.class, "level", false, "LEVEL");
        public static final Property Score = new Property(5, Float.class, "score", false, "SCORE");
        public static final Property Weight = new Property(6, Float.class, "weight", false, "WEIGHT");
        public static final Property Category = new Property(7, String.class, "category", false, "CATEGORY");
        public static final Property Tag = new Property(8, String.class, "tag", false, "TAG");
        public static final Property Url = new Property(9, String.class, "url", false, "URL");
        public static final Property Icon = new Property(10, String.class, "icon", false, "ICON");
        public static final Property StartTime = new Property(11, String.class, "startTime", false, "START_TIME");
        public static final Property EndTime = new Property(12, String.class, "endTime", false, "END_TIME");
        public static final Property Count = new Property(13, Integer.class, "count", false, "COUNT");
        public static final Property Selected = new Property(14, Boolean.class, "selected", false, "SELECTED");
        public static final Property MinValue = new Property(15, Float.class, "minValue", false, "MIN_VALUE");
        public static final Property MaxValue = new Property(16, Float.class, "maxValue", false, "MAX_VALUE");
    }

    public ExportTargetDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"EXPORT_TARGET\" ("
                + "\"CODE\" TEXT PRIMARY KEY,\"TITLE\" TEXT,\"LABEL\" TEXT,\"RANK\" INTEGER,\"LEVEL\" INTEGER,\"SCORE\" REAL,\"WEIGHT\" REAL,\"CATEGORY\" TEXT,\"TAG\" TEXT,\"URL\" TEXT,\"ICON\" TEXT,\"START_TIME\" TEXT,\"END_TIME\" TEXT,\"COUNT\" INTEGER,\"SELECTED\" INTEGER,\"MIN_VALUE\" REAL,\"MAX_VALUE\" REAL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExportTarget entity) {
        stmt.clearBindings();
        String code = entity.code;
        if (code != null) {
            stmt.bindString(1, code);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        String label = entity.label;
        if (label != null) {
            stmt.bindString(3, label);
        }
        Integer rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
        Integer level = entity.level;
        if (level != null) {
            stmt.bindLong(5, level);
        }
        Float score = entity.score;
        if (score != null) {
            stmt.bindDouble(6, score);
        }
        Float weight = entity.weight;
        if (weight != null) {
            stmt.bindDouble(7, weight);
        }
        String category = entity.category;
        if (category != null) {
            stmt.bindString(8, category);
        }
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(9, tag);
        }
        String url = entity.url;
        if (url != null) {
            stmt.bindString(10, url);
        }
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(11, icon);
        }
        String startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindString(12, startTime);
        }
        String endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindString(13, endTime);
        }
        Integer count = entity.count;
        if (count != null) {
            stmt.bindLong(14, count);
        }
        Boolean selected = entity.selected;
        if (selected != null) {
            stmt.bindLong(15, selected ? 1L : 0L);
        }
        Float minValue = entity.minValue;
        if (minValue != null) {
            stmt.bindDouble(16, minValue);
        }
        Float maxValue = entity.maxValue;
        if (maxValue != null) {
            stmt.bindDouble(17, maxValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExportTarget entity) {
        stmt.clearBindings();
        String code = entity.code;
        if (code != null) {
            stmt.bindString(1, code);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        String label = entity.label;
        if (label != null) {
            stmt.bindString(3, label);
        }
        Integer rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
        Integer level = entity.level;
        if (level != null) {
            stmt.bindLong(5, level);
        }
        Float score = entity.score;
        if (score != null) {
            stmt.bindDouble(6, score);
        }
        Float weight = entity.weight;
        if (weight != null) {
            stmt.bindDouble(7, weight);
        }
        String category = entity.category;
        if (category != null) {
            stmt.bindString(8, category);
        }
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(9, tag);
        }
        String url = entity.url;
        if (url != null) {
            stmt.bindString(10, url);
        }
        String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(11, icon);
        }
        String startTime = entity.startTime;
        if (startTime != null) {
            stmt.bindString(12, startTime);
        }
        String endTime = entity.endTime;
        if (endTime != null) {
            stmt.bindString(13, endTime);
        }
        Integer count = entity.count;
        if (count != null) {
            stmt.bindLong(14, count);
        }
        Boolean selected = entity.selected;
        if (selected != null) {
            stmt.bindLong(15, selected ? 1L : 0L);
        }
        Float minValue = entity.minValue;
        if (minValue != null) {
            stmt.bindDouble(16, minValue);
        }
        Float maxValue = entity.maxValue;
        if (maxValue != null) {
            stmt.bindDouble(17, maxValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ExportTarget readEntity(Cursor cursor, int offset) {
        ExportTarget entity = new ExportTarget();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExportTarget entity, int offset) {
        entity.code = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.label = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.rank = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.level = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.score = cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5);
        entity.weight = cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6);
        entity.category = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.tag = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.url = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.icon = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.startTime = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.endTime = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.count = cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13);
        entity.selected = cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0;
        entity.minValue = cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15);
        entity.maxValue = cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16);
    }

    @Override
    protected final String updateKeyAfterInsert(ExportTarget entity, long rowId) {
        return entity.code;
    }

    @Override
    public String getKey(ExportTarget entity) {
        return entity != null ? entity.code : null;
    }

    @Override
    public boolean hasKey(ExportTarget entity) {
        return entity.code != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
