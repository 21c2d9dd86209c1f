/*
 * Maps annotated entity classes to SQLite rows by reflection. A class-level ComponentInfo gives
 * the table name and, through isEnabled, whether columns come from the direct superclass's fields.
 * Each field carrying ResourceAnnotation names a column and a type code (1 short, 2 int, 3 float,
 * 4 double, 5 long, 6 String, 7 byte[]). fromCursor and toContentValues convert in each direction
 * with the same codes. query reads matching rows into new objects, and save updates the rows that
 * match a where clause or inserts when none match. Database work locks on the schema object, and
 * after a query, insert or update the shared handle is closed and reset to null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnnotatedDao {
    public static Map<Class<? extends DatabaseSchema>, DatabaseSchema> schemas = new HashMap<>();
    /**
     * Shared handle used by query, save and openWritableDatabase; null means nothing is open, and
     * those methods reopen it on demand and set it back to null after closing it.
     */
    public SQLiteDatabase database;
    /**
     * Stays null if its construction throws, because the constructor only prints the error; later
     * opens then fail inside the callers' catch blocks and are logged.
     */
    public DbOpenHelper helper;
    /**
     * Also the monitor that query and save lock on, so instances built with the same schema object
     * take turns with their database work.
     */
    public DatabaseSchema schema;

    /**
     * Passing the application context keeps the helper from holding a shorter-lived context such
     * as an activity; the database name comes from the schema.
     */
    public AnnotatedDao(Context context, DatabaseSchema databaseSchema) {
        try {
            helper = new DbOpenHelper(context.getApplicationContext(), databaseSchema.getName(), databaseSchema);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        schema = databaseSchema;
    }

    /**
     * Builds one object from the cursor's current row, which the caller must already have
     * positioned. The class needs a no-argument constructor of any visibility, made callable by
     * setAccessible. Only fields with ResourceAnnotation are set, each read with the getter its
     * type code selects. For example, a field annotated with name "age" and code 2 gets
     * Integer.valueOf(cursor.getInt(index of "age")), which reflection unboxes into an int field.
     * Fields with other codes keep their constructed values.
     */
    public static <T> T fromCursor(Cursor cursor, Class<T> cls, ComponentInfo componentInfo) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        T newInstance;
        Object valueOf;
        // With isEnabled true the fields come from the direct superclass only, so the class's own
        // annotated fields are not filled.
        Field[] fields = getFields(cls, componentInfo.isEnabled());
        Constructor<T> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
        declaredConstructor.setAccessible(true);
        newInstance = declaredConstructor.newInstance(new Object[0]);
        for (Field field : fields) {
            field.setAccessible(true);
            ResourceAnnotation resourceAnnotation = field.getAnnotation(ResourceAnnotation.class);
            if (resourceAnnotation != null) {
                switch (resourceAnnotation.version()) {
                    case 2:
                        valueOf = Integer.valueOf(cursor.getInt(cursor.getColumnIndex(resourceAnnotation.name())));
                        break;
                    case 3:
                        valueOf = Float.valueOf(cursor.getFloat(cursor.getColumnIndex(resourceAnnotation.name())));
                        break;
                    case 4:
                        valueOf = Double.valueOf(cursor.getDouble(cursor.getColumnIndex(resourceAnnotation.name())));
                        break;
                    case 6:
                        valueOf = cursor.getString(cursor.getColumnIndex(resourceAnnotation.name()));
                        break;
                    case 7:
                        valueOf = cursor.getBlob(cursor.getColumnIndex(resourceAnnotation.name()));
                        break;
                    case 1:
                        valueOf = Short.valueOf(cursor.getShort(cursor.getColumnIndex(resourceAnnotation.name())));
                        break;
                    case 5:
                        valueOf = Long.valueOf(cursor.getLong(cursor.getColumnIndex(resourceAnnotation.name())));
                        break;
                    default:
                        continue;
                }
                field.set(newInstance, valueOf);
            }
        }
        return newInstance;
    }

    /**
     * Returns null for a null annotation; callers test the name with TextUtils.isEmpty, so an
     * unannotated class is never queried, inserted or updated.
     */
    public static <T> String getTableName(ComponentInfo componentInfo) {
        return componentInfo == null ? null : componentInfo.name();
    }

    /**
     * Declared fields include every visibility but no inherited ones; with fromSuperclass true
     * only the direct superclass's declared fields are returned, with nothing from the class
     * itself or further ancestors.
     */
    public static Field[] getFields(Class cls, boolean fromSuperclass) {
        if (cls == null) {
            return null;
        }
        return fromSuperclass ? cls.getSuperclass().getDeclaredFields() : cls.getDeclaredFields();
    }

    public static <T> ComponentInfo getTable(Class<T> cls) {
        return cls.getAnnotation(ComponentInfo.class) == null ? null : (ComponentInfo) cls.getAnnotation(ComponentInfo.class);
    }

    /**
     * Reverse of fromCursor: each annotated field is read with the getter for its code and stored
     * under its column name. A field whose access fails is logged and left out, as are fields with
     * unknown codes. Primitive getters widen, so code 5 on an int field stores a Long. A code that
     * would need narrowing, such as 2 on a long field, throws IllegalArgumentException, and
     * nothing here catches it.
     */
    public static ContentValues toContentValues(Object entity, ComponentInfo componentInfo) {
        ContentValues contentValues = new ContentValues();
        for (Field field : getFields(entity.getClass(), componentInfo.isEnabled())) {
            field.setAccessible(true);
            ResourceAnnotation resourceAnnotation = (ResourceAnnotation) field.getAnnotation(ResourceAnnotation.class);
            if (resourceAnnotation != null) {
                switch (resourceAnnotation.version()) {
                    case 1:
                        try {
                            contentValues.put(resourceAnnotation.name(), Short.valueOf(field.getShort(entity)));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 2:
                        try {
                            contentValues.put(resourceAnnotation.name(), Integer.valueOf(field.getInt(entity)));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 3:
                        try {
                            contentValues.put(resourceAnnotation.name(), Float.valueOf(field.getFloat(entity)));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 4:
                        try {
                            contentValues.put(resourceAnnotation.name(), Double.valueOf(field.getDouble(entity)));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 5:
                        try {
                            contentValues.put(resourceAnnotation.name(), Long.valueOf(field.getLong(entity)));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 6:
                        try {
                            // Code 6 casts to String, so a field of another type throws
                            // ClassCastException; a null field stores SQL NULL.
                            contentValues.put(resourceAnnotation.name(), (String) field.get(entity));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 7:
                        try {
                            contentValues.put(resourceAnnotation.name(), (byte[]) field.get(entity));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    default:
                        break;
                }
            }
        }
        return contentValues;
    }

    /**
     * Upserts one entity. It runs query with the same where clause, inserts when no row matches,
     * and otherwise updates every matching row with all the entity's annotated columns. A null
     * where clause makes query return an empty list, so the entity is inserted. Holding the schema
     * lock across the check and the write stops other callers on the same schema from writing in
     * between; the nested blocks re-enter the same monitor, which Java allows. Failures are
     * logged, not thrown, so the caller cannot tell whether a row was written.
     */
    public final void save(Object entity, String whereClause) {
        synchronized (schema) {
            if (query(whereClause, entity.getClass()).size() == 0) {
                synchronized (schema) {
                    this.database = openWritableDatabase();
                    if (this.database != null) {
                        try {
                            ComponentInfo table = getTable(entity.getClass());
                            String tableName = getTableName(table);
                            if (!TextUtils.isEmpty(tableName)) {
                                // The where clause plays no part in the insert; the row's values
                                // come only from toContentValues.
                                this.database.insert(tableName, null, toContentValues(entity, table));
                            }
                        } catch (Throwable e) {
                            ErrorLogger.log(e, "dbs", "itd");
                        } finally {
                            if (this.database != null) {
                                this.database.close();
                                this.database = null;
                            }
                        }
                    }
                }
                return;
            }
            synchronized (schema) {
                ComponentInfo table2 = getTable(entity.getClass());
                String tableName2 = getTableName(table2);
                if (!TextUtils.isEmpty(tableName2)) {
                    ContentValues contentValues = toContentValues(entity, table2);
                    this.database = openWritableDatabase();
                    if (this.database != null) {
                        try {
                            // Null whereArgs means the clause must hold its values literally, with
                            // no ? parameters.
                            this.database.update(tableName2, contentValues, whereClause, null);
                        } catch (Throwable e) {
                            ErrorLogger.log(e, "dbs", "udd");
                        } finally {
                            if (this.database != null) {
                                this.database.close();
                                this.database = null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns every row of the class's table that matches the where clause, each converted with
     * fromCursor. The list is empty when the database cannot be opened, when the class has no
     * table name or when the clause is null. If a row fails to convert, reading stops, the
     * exception is logged and the rows already added are still returned.
     */
    public final <T> List<T> query(String whereClause, Class<T> cls) {
        Cursor cursor = null;
        synchronized (schema) {
            List<T> arrayList = new ArrayList();
            ComponentInfo table = getTable(cls);
            String tableName = getTableName(table);
            if (database == null) {
                try {
                    // Opened lazily; a failure is logged and leaves the field null, which the
                    // check below turns into an empty result.
                    database = helper.getReadableDatabase();
                } catch (Throwable e) {
                    ErrorLogger.log(e, "dbs", "grd");
                }
            }
            database = database;
            if (!(database == null || TextUtils.isEmpty(tableName) || whereClause == null)) {
                try {
                    cursor = database.query(tableName, null, whereClause, null, null, null, null);
                    if (cursor == null) {
                        database.close();
                        database = null;
                    } else {
                        while (cursor.moveToNext()) {
                            arrayList.add(fromCursor(cursor, cls, table));
                        }
                    }
                } catch (Throwable e) {
                    ErrorLogger.log(e, "dbs", "sld");
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e) {
                            ErrorLogger.log(e, "dbs", "sld");
                        }
                    }
                    try {
                        if (database != null) {
                            database.close();
                            database = null;
                        }
                    } catch (Throwable e) {
                        ErrorLogger.log(e, "dbs", "sld");
                    }
                }
            }
            return arrayList;
        }
    }

    /**
     * Returns the shared handle. It opens a writable one when none is open, or when the open one
     * is read-only, in which case the old one is closed first. Failures are logged rather than
     * thrown, so callers check the result for null.
     */
    public final SQLiteDatabase openWritableDatabase() {
        try {
            if (database == null || database.isReadOnly()) {
                if (database != null) {
                    database.close();
                }
                database = helper.getWritableDatabase();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "dbs", "gwd");
        }
        return database;
    }
}
