package com.xiaomi.hm.health.databases.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.DataRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DataRecord to the CONFIG table of the health database. One row per save of the user's settings; PersonInfoManager reads the last.
 */
public class ConfigDao extends AbstractDao<DataRecord, Void> {

    public static final String TABLENAME = "CONFIG";

    public static class Properties {
        public static final Property Number1 = new Property(0, Integer.class, "number1", false, "NUMBER1");
        public static final Property Number2 = new Property(1, Integer.class, "number2", false, "NUMBER2");
        public static final Property ByteValue = new Property(2, Byte.class, "byteValue", false, "BYTE_VALUE");
        public static final Property Flag23 = new Property(3, Boolean.class, "flag23", false, "FLAG23");
        public static final Property Text1 = new Property(4, String.class, "text1", false, "TEXT1");
        public static final Property Text2 = new Property(5, String.class, "text2", false, "TEXT2");
        public static final Property Number3 = new Property(6, Integer.class, "number3", false, "NUMBER3");
        public static final Property Flag1 = new Property(7, Boolean.class, "flag1", false, "FLAG1");
        public static final Property Flag2 = new Property(8, Boolean.class, "flag2", false, "FLAG2");
        public static final Property Flag3 = new Property(9, Boolean.class, "flag3", false, "FLAG3");
        public static final Property Flag4 = new Property(10, Boolean.class, "flag4", false, "FLAG4");
        public static final Property Flag5 = new Property(11, Boolean.class, "flag5", false, "FLAG5");
        public static final Property Flag6 = new Property(12, Boolean.class, "flag6", false, "FLAG6");
        public static final Property Flag7 = new Property(13, Boolean.class, "flag7", false, "FLAG7");
        public static final Property Flag8 = new Property(14, Boolean.class, "flag8", false, "FLAG8");
        public static final Property Flag9 = new Property(15, Boolean.class, "flag9", false, "FLAG9");
        public static final Property Flag10 = new Property(16, Boolean.class, "flag10", false, "FLAG10");
        public static final Property Flag11 = new Property(17, Boolean.class, "flag11", false, "FLAG11");
        public static final Property Flag12 = new Property(18, Boolean.class, "flag12", false, "FLAG12");
        public static final Property Flag13 = new Property(19, Boolean.class, "flag13", false, "FLAG13");
        public static final Property Flag14 = new Property(20, Boolean.class, "flag14", false, "FLAG14");
        public static final Property Text3 = new Property(21, String.class, "text3", false, "TEXT3");
        public static final Property Flag15 = new Property(22, Boolean.class, "flag15", false, "FLAG15");
        public static final Property Flag16 = new Property(23, Boolean.class, "flag16", false, "FLAG16");
        public static final Property Flag17 = new Property(24, Boolean.class, "flag17", false, "FLAG17");
        public static final Property Flag18 = new Property(25, Boolean.class, "flag18", false, "FLAG18");
        public static final Property Flag19 = new Property(26, Boolean.class, "flag19", false, "FLAG19");
        public static final Property Flag20 = new Property(27, Boolean.class, "flag20", false, "FLAG20");
        public static final Property Flag21 = new Property(28, Boolean.class, "flag21", false, "FLAG21");
        public static final Property Flag22 = new Property(29, Boolean.class, "flag22", false, "FLAG22");
        public static final Property Text4 = new Property(30, String.class, "text4", false, "TEXT4");
        public static final Property Text5 = new Property(31, String.class, "text5", false, "TEXT5");
        public static final Property Text6 = new Property(32, String.class, "text6", false, "TEXT6");
        public static final Property Text7 = new Property(33, String.class, "text7", false, "TEXT7");
        public static final Property Text8 = new Property(34, String.class, "text8", false, "TEXT8");
        public static final Property Text9 = new Property(35, String.class, "text9", false, "TEXT9");
        public static final Property Text10 = new Property(36, String.class, "text10", false, "TEXT10");
        public static final Property Text11 = new Property(37, String.class, "text11", false, "TEXT11");
        public static final Property Text12 = new Property(38, String.class, "text12", false, "TEXT12");
        public static final Property LongValue = new Property(39, Long.class, "longValue", false, "LONG_VALUE");
        public static final Property Number4 = new Property(40, Integer.class, "number4", false, "NUMBER4");
        public static final Property Number5 = new Property(41, Integer.class, "number5", false, "NUMBER5");
        public static final Property Number6 = new Property(42, Integer.class, "number6", false, "NUMBER6");
        public static final Property Number7 = new Property(43, Integer.class, "number7", false, "NUMBER7");
        public static final Property Number8 = new Property(44, Integer.class, "number8", false, "NUMBER8");
        public static final Property Number9 = new Property(45, Integer.class, "number9", false, "NUMBER9");
        public static final Property Number10 = new Property(46, Integer.class, "number10", false, "NUMBER10");
        public static final Property Number11 = new Property(47, Integer.class, "number11", false, "NUMBER11");
        public static final Property Number12 = new Property(48, Integer.class, "number12", false, "NUMBER12");
        public static final Property Number13 = new Property(49, Integer.class, "number13", false, "NUMBER13");
        public static final Property Number14 = new Property(50, Integer.class, "number14", false, "NUMBER14");
    }

    public ConfigDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CONFIG\" ("
                + "\"NUMBER1\" INTEGER,\"NUMBER2\" INTEGER,\"BYTE_VALUE\" INTEGER,\"FLAG23\" INTEGER,\"TEXT1\" TEXT,\"TEXT2\" TEXT,\"NUMBER3\" INTEGER,\"FLAG1\" INTEGER,\"FLAG2\" INTEGER,\"FLAG3\" INTEGER,\"FLAG4\" INTEGER,\"FLAG5\" INTEGER,\"FLAG6\" INTEGER,\"FLAG7\" INTEGER,\"FLAG8\" INTEGER,\"FLAG9\" INTEGER,\"FLAG10\" INTEGER,\"FLAG11\" INTEGER,\"FLAG12\" INTEGER,\"FLAG13\" INTEGER,\"FLAG14\" INTEGER,\"TEXT3\" TEXT,\"FLAG15\" INTEGER,\"FLAG16\" INTEGER,\"FLAG17\" INTEGER,\"FLAG18\" INTEGER,\"FLAG19\" INTEGER,\"FLAG20\" INTEGER,\"FLAG21\" INTEGER,\"FLAG22\" INTEGER,\"TEXT4\" TEXT,\"TEXT5\" TEXT,\"TEXT6\" TEXT,\"TEXT7\" TEXT,\"TEXT8\" TEXT,\"TEXT9\" TEXT,\"TEXT10\" TEXT,\"TEXT11\" TEXT,\"TEXT12\" TEXT,\"LONG_VALUE\" INTEGER,\"NUMBER4\" INTEGER,\"NUMBER5\" INTEGER,\"NUMBER6\" INTEGER,\"NUMBER7\" INTEGER,\"NUMBER8\" INTEGER,\"NUMBER9\" INTEGER,\"NUMBER10\" INTEGER,\"NUMBER11\" INTEGER,\"NUMBER12\" INTEGER,\"NUMBER13\" INTEGER,\"NUMBER14\" INTEGER);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataRecord entity) {
        stmt.clearBindings();
        Integer number1 = entity.number1;
        if (number1 != null) {
            stmt.bindLong(1, number1);
        }
        Integer number2 = entity.number2;
        if (number2 != null) {
            stmt.bindLong(2, number2);
        }
        Byte byteValue = entity.byteValue;
        if (byteValue != null) {
            stmt.bindLong(3, byteValue);
        }
        Boolean flag23 = entity.flag23;
        if (flag23 != null) {
            stmt.bindLong(4, flag23 ? 1L : 0L);
        }
        String text1 = entity.text1;
        if (text1 != null) {
            stmt.bindString(5, text1);
        }
        String text2 = entity.text2;
        if (text2 != null) {
            stmt.bindString(6, text2);
        }
        Integer number3 = entity.number3;
        if (number3 != null) {
            stmt.bindLong(7, number3);
        }
        Boolean flag1 = entity.flag1;
        if (flag1 != null) {
            stmt.bindLong(8, flag1 ? 1L : 0L);
        }
        Boolean flag2 = entity.flag2;
        if (flag2 != null) {
            stmt.bindLong(9, flag2 ? 1L : 0L);
        }
        Boolean flag3 = entity.flag3;
        if (flag3 != null) {
            stmt.bindLong(10, flag3 ? 1L : 0L);
        }
        Boolean flag4 = entity.flag4;
        if (flag4 != null) {
            stmt.bindLong(11, flag4 ? 1L : 0L);
        }
        Boolean flag5 = entity.flag5;
        if (flag5 != null) {
            stmt.bindLong(12, flag5 ? 1L : 0L);
        }
        Boolean flag6 = entity.flag6;
        if (flag6 != null) {
            stmt.bindLong(13, flag6 ? 1L : 0L);
        }
        Boolean flag7 = entity.flag7;
        if (flag7 != null) {
            stmt.bindLong(14, flag7 ? 1L : 0L);
        }
        Boolean flag8 = entity.flag8;
        if (flag8 != null) {
            stmt.bindLong(15, flag8 ? 1L : 0L);
        }
        Boolean flag9 = entity.flag9;
        if (flag9 != null) {
            stmt.bindLong(16, flag9 ? 1L : 0L);
        }
        Boolean flag10 = entity.flag10;
        if (flag10 != null) {
            stmt.bindLong(17, flag10 ? 1L : 0L);
        }
        Boolean flag11 = entity.flag11;
        if (flag11 != null) {
            stmt.bindLong(18, flag11 ? 1L : 0L);
        }
        Boolean flag12 = entity.flag12;
        if (flag12 != null) {
            stmt.bindLong(19, flag12 ? 1L : 0L);
        }
        Boolean flag13 = entity.flag13;
        if (flag13 != null) {
            stmt.bindLong(20, flag13 ? 1L : 0L);
        }
        Boolean flag14 = entity.flag14;
        if (flag14 != null) {
            stmt.bindLong(21, flag14 ? 1L : 0L);
        }
        String text3 = entity.text3;
        if (text3 != null) {
            stmt.bindString(22, text3);
        }
        Boolean flag15 = entity.flag15;
        if (flag15 != null) {
            stmt.bindLong(23, flag15 ? 1L : 0L);
        }
        Boolean flag16 = entity.flag16;
        if (flag16 != null) {
            stmt.bindLong(24, flag16 ? 1L : 0L);
        }
        Boolean flag17 = entity.flag17;
        if (flag17 != null) {
            stmt.bindLong(25, flag17 ? 1L : 0L);
        }
        Boolean flag18 = entity.flag18;
        if (flag18 != null) {
            stmt.bindLong(26, flag18 ? 1L : 0L);
        }
        Boolean flag19 = entity.flag19;
        if (flag19 != null) {
            stmt.bindLong(27, flag19 ? 1L : 0L);
        }
        Boolean flag20 = entity.flag20;
        if (flag20 != null) {
            stmt.bindLong(28, flag20 ? 1L : 0L);
        }
        Boolean flag21 = entity.flag21;
        if (flag21 != null) {
            stmt.bindLong(29, flag21 ? 1L : 0L);
        }
        Boolean flag22 = entity.flag22;
        if (flag22 != null) {
            stmt.bindLong(30, flag22 ? 1L : 0L);
        }
        String text4 = entity.text4;
        if (text4 != null) {
            stmt.bindString(31, text4);
        }
        String text5 = entity.text5;
        if (text5 != null) {
            stmt.bindString(32, text5);
        }
        String text6 = entity.text6;
        if (text6 != null) {
            stmt.bindString(33, text6);
        }
        String text7 = entity.text7;
        if (text7 != null) {
            stmt.bindString(34, text7);
        }
        String text8 = entity.text8;
        if (text8 != null) {
            stmt.bindString(35, text8);
        }
        String text9 = entity.text9;
        if (text9 != null) {
            stmt.bindString(36, text9);
        }
        String text10 = entity.text10;
        if (text10 != null) {
            stmt.bindString(37, text10);
        }
        String text11 = entity.text11;
        if (text11 != null) {
            stmt.bindString(38, text11);
        }
        String text12 = entity.text12;
        if (text12 != null) {
            stmt.bindString(39, text12);
        }
        Long longValue = entity.longValue;
        if (longValue != null) {
            stmt.bindLong(40, longValue);
        }
        Integer number4 = entity.number4;
        if (number4 != null) {
            stmt.bindLong(41, number4);
        }
        Integer number5 = entity.number5;
        if (number5 != null) {
            stmt.bindLong(42, number5);
        }
        Integer number6 = entity.number6;
        if (number6 != null) {
            stmt.bindLong(43, number6);
        }
        Integer number7 = entity.number7;
        if (number7 != null) {
            stmt.bindLong(44, number7);
        }
        Integer number8 = entity.number8;
        if (number8 != null) {
            stmt.bindLong(45, number8);
        }
        Integer number9 = entity.number9;
        if (number9 != null) {
            stmt.bindLong(46, number9);
        }
        Integer number10 = entity.number10;
        if (number10 != null) {
            stmt.bindLong(47, number10);
        }
        Integer number11 = entity.number11;
        if (number11 != null) {
            stmt.bindLong(48, number11);
        }
        Integer number12 = entity.number12;
        if (number12 != null) {
            stmt.bindLong(49, number12);
        }
        Integer number13 = entity.number13;
        if (number13 != null) {
            stmt.bindLong(50, number13);
        }
        Integer number14 = entity.number14;
        if (number14 != null) {
            stmt.bindLong(51, number14);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataRecord entity) {
        stmt.clearBindings();
        Integer number1 = entity.number1;
        if (number1 != null) {
            stmt.bindLong(1, number1);
        }
        Integer number2 = entity.number2;
        if (number2 != null) {
            stmt.bindLong(2, number2);
        }
        Byte byteValue = entity.byteValue;
        if (byteValue != null) {
            stmt.bindLong(3, byteValue);
        }
        Boolean flag23 = entity.flag23;
        if (flag23 != null) {
            stmt.bindLong(4, flag23 ? 1L : 0L);
        }
        String text1 = entity.text1;
        if (text1 != null) {
            stmt.bindString(5, text1);
        }
        String text2 = entity.text2;
        if (text2 != null) {
            stmt.bindString(6, text2);
        }
        Integer number3 = entity.number3;
        if (number3 != null) {
            stmt.bindLong(7, number3);
        }
        Boolean flag1 = entity.flag1;
        if (flag1 != null) {
            stmt.bindLong(8, flag1 ? 1L : 0L);
        }
        Boolean flag2 = entity.flag2;
        if (flag2 != null) {
            stmt.bindLong(9, flag2 ? 1L : 0L);
        }
        Boolean flag3 = entity.flag3;
        if (flag3 != null) {
            stmt.bindLong(10, flag3 ? 1L : 0L);
        }
        Boolean flag4 = entity.flag4;
        if (flag4 != null) {
            stmt.bindLong(11, flag4 ? 1L : 0L);
        }
        Boolean flag5 = entity.flag5;
        if (flag5 != null) {
            stmt.bindLong(12, flag5 ? 1L : 0L);
        }
        Boolean flag6 = entity.flag6;
        if (flag6 != null) {
            stmt.bindLong(13, flag6 ? 1L : 0L);
        }
        Boolean flag7 = entity.flag7;
        if (flag7 != null) {
            stmt.bindLong(14, flag7 ? 1L : 0L);
        }
        Boolean flag8 = entity.flag8;
        if (flag8 != null) {
            stmt.bindLong(15, flag8 ? 1L : 0L);
        }
        Boolean flag9 = entity.flag9;
        if (flag9 != null) {
            stmt.bindLong(16, flag9 ? 1L : 0L);
        }
        Boolean flag10 = entity.flag10;
        if (flag10 != null) {
            stmt.bindLong(17, flag10 ? 1L : 0L);
        }
        Boolean flag11 = entity.flag11;
        if (flag11 != null) {
            stmt.bindLong(18, flag11 ? 1L : 0L);
        }
        Boolean flag12 = entity.flag12;
        if (flag12 != null) {
            stmt.bindLong(19, flag12 ? 1L : 0L);
        }
        Boolean flag13 = entity.flag13;
        if (flag13 != null) {
            stmt.bindLong(20, flag13 ? 1L : 0L);
        }
        Boolean flag14 = entity.flag14;
        if (flag14 != null) {
            stmt.bindLong(21, flag14 ? 1L : 0L);
        }
        String text3 = entity.text3;
        if (text3 != null) {
            stmt.bindString(22, text3);
        }
        Boolean flag15 = entity.flag15;
        if (flag15 != null) {
            stmt.bindLong(23, flag15 ? 1L : 0L);
        }
        Boolean flag16 = entity.flag16;
        if (flag16 != null) {
            stmt.bindLong(24, flag16 ? 1L : 0L);
        }
        Boolean flag17 = entity.flag17;
        if (flag17 != null) {
            stmt.bindLong(25, flag17 ? 1L : 0L);
        }
        Boolean flag18 = entity.flag18;
        if (flag18 != null) {
            stmt.bindLong(26, flag18 ? 1L : 0L);
        }
        Boolean flag19 = entity.flag19;
        if (flag19 != null) {
            stmt.bindLong(27, flag19 ? 1L : 0L);
        }
        Boolean flag20 = entity.flag20;
        if (flag20 != null) {
            stmt.bindLong(28, flag20 ? 1L : 0L);
        }
        Boolean flag21 = entity.flag21;
        if (flag21 != null) {
            stmt.bindLong(29, flag21 ? 1L : 0L);
        }
        Boolean flag22 = entity.flag22;
        if (flag22 != null) {
            stmt.bindLong(30, flag22 ? 1L : 0L);
        }
        String text4 = entity.text4;
        if (text4 != null) {
            stmt.bindString(31, text4);
        }
        String text5 = entity.text5;
        if (text5 != null) {
            stmt.bindString(32, text5);
        }
        String text6 = entity.text6;
        if (text6 != null) {
            stmt.bindString(33, text6);
        }
        String text7 = entity.text7;
        if (text7 != null) {
            stmt.bindString(34, text7);
        }
        String text8 = entity.text8;
        if (text8 != null) {
            stmt.bindString(35, text8);
        }
        String text9 = entity.text9;
        if (text9 != null) {
            stmt.bindString(36, text9);
        }
        String text10 = entity.text10;
        if (text10 != null) {
            stmt.bindString(37, text10);
        }
        String text11 = entity.text11;
        if (text11 != null) {
            stmt.bindString(38, text11);
        }
        String text12 = entity.text12;
        if (text12 != null) {
            stmt.bindString(39, text12);
        }
        Long longValue = entity.longValue;
        if (longValue != null) {
            stmt.bindLong(40, longValue);
        }
        Integer number4 = entity.number4;
        if (number4 != null) {
            stmt.bindLong(41, number4);
        }
        Integer number5 = entity.number5;
        if (number5 != null) {
            stmt.bindLong(42, number5);
        }
        Integer number6 = entity.number6;
        if (number6 != null) {
            stmt.bindLong(43, number6);
        }
        Integer number7 = entity.number7;
        if (number7 != null) {
            stmt.bindLong(44, number7);
        }
        Integer number8 = entity.number8;
        if (number8 != null) {
            stmt.bindLong(45, number8);
        }
        Integer number9 = entity.number9;
        if (number9 != null) {
            stmt.bindLong(46, number9);
        }
        Integer number10 = entity.number10;
        if (number10 != null) {
            stmt.bindLong(47, number10);
        }
        Integer number11 = entity.number11;
        if (number11 != null) {
            stmt.bindLong(48, number11);
        }
        Integer number12 = entity.number12;
        if (number12 != null) {
            stmt.bindLong(49, number12);
        }
        Integer number13 = entity.number13;
        if (number13 != null) {
            stmt.bindLong(50, number13);
        }
        Integer number14 = entity.number14;
        if (number14 != null) {
            stmt.bindLong(51, number14);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public DataRecord readEntity(Cursor cursor, int offset) {
        DataRecord entity = new DataRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataRecord entity, int offset) {
        entity.number1 = cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
        entity.number2 = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.byteValue = cursor.isNull(offset + 2) ? null : (byte) cursor.getShort(offset + 2);
        entity.flag23 = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
        entity.text1 = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.text2 = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.number3 = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
        entity.flag1 = cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0;
        entity.flag2 = cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0;
        entity.flag3 = cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0;
        entity.flag4 = cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0;
        entity.flag5 = cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0;
        entity.flag6 = cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0;
        entity.flag7 = cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0;
        entity.flag8 = cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0;
        entity.flag9 = cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0;
        entity.flag10 = cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0;
        entity.flag11 = cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0;
        entity.flag12 = cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0;
        entity.flag13 = cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0;
        entity.flag14 = cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0;
        entity.text3 = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.flag15 = cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0;
        entity.flag16 = cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0;
        entity.flag17 = cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0;
        entity.flag18 = cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0;
        entity.flag19 = cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0;
        entity.flag20 = cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0;
        entity.flag21 = cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0;
        entity.flag22 = cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0;
        entity.text4 = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.text5 = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.text6 = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.text7 = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.text8 = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
        entity.text9 = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
        entity.text10 = cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36);
        entity.text11 = cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37);
        entity.text12 = cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38);
        entity.longValue = cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39);
        entity.number4 = cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40);
        entity.number5 = cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41);
        entity.number6 = cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42);
        entity.number7 = cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43);
        entity.number8 = cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44);
        entity.number9 = cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45);
        entity.number10 = cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46);
        entity.number11 = cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47);
        entity.number12 = cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48);
        entity.number13 = cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49);
        entity.number14 = cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50);
    }

    @Override
    protected final Void updateKeyAfterInsert(DataRecord entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(DataRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(DataRecord entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
