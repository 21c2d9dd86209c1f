/*
 * Maps a model class to table columns by reflection and fills new instances from a Cursor. The
 * constructor walks the class and its superclasses and skips final, static and transient fields,
 * plus ColumnIgnore fields when annotations are on. It resolves a TypeAdapter for each remaining
 * field through the config's adapter registry and keeps only fields whose adapter reports a column
 * type. The FieldInfo array and the column list share one order, and fromCursor relies on it by
 * reading cursor column i into field i. A field whose column name is _id becomes the target of
 * setId.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReflectiveCursorMapper<T> implements CursorMapper<T> {
    public final DatabaseConfig config;
    public final List<CursorMapper.ColumnDefinition> columns;
    public final Class<T> modelClass;
    /**
     * Holds one entry per mapped field, in the same order as columns; fromCursor indexes it by
     * cursor position.
     */
    public final FieldInfo[] fieldInfos;
    /**
     * Holds the last mapped field whose column name is _id. It stays null when there is none, and
     * then setId does nothing.
     */
    public FieldInfo idField;
    public final boolean annotationsEnabled;

    public ReflectiveCursorMapper(DatabaseConfig config, Class<T> modelClass) {
        Collection ignoredFieldsList = Collections.emptyList();
        List extraColumns = Collections.emptyList();
        this.config = config;
        this.annotationsEnabled = config.useAnnotations;
        // The class's own fields come first and inherited fields follow, so inherited fields map
        // to later columns.
        Field[] fields = fields(modelClass);
        List<CursorMapper.ColumnDefinition> columnDefinitions = new ArrayList<CursorMapper.ColumnDefinition>(fields.length);
        this.modelClass = modelClass;
        List<FieldInfo> fieldInfoList = new ArrayList<FieldInfo>();
        for (Field field : fields) {
            boolean ignoreField;

            // Ignore this particular field?
            if (ignoredFieldsList.contains(field.getName())) {
                continue;
            }

            int fieldModifiers = field.getModifiers();

            // Final, static and transient fields are not mapped to columns
            ignoreField = Modifier.isFinal(fieldModifiers) || Modifier.isStatic(fieldModifiers) || Modifier.isTransient(fieldModifiers);
            if (annotationsEnabled) {
                // ColumnIgnore takes effect only when the config enables annotations.
                ignoreField = ignoreField || field.getAnnotation(ColumnIgnore.class) != null;
            }

            if (!ignoreField) {
                Type fieldType = field.getGenericType();
                TypeAdapterRegistry registry = config.adapterRegistry;
                // A cached adapter is reused; on a miss, the factory search below runs.
                TypeAdapter adapter = registry.adapterCache.get(fieldType);
                lookup:
                {
                    if (adapter == null) {
                        // The map holds types whose lookup is still running. The call that creates
                        // the map is the one that removes it in the finally block, so nested
                        // lookups reuse it.
                        Map pendingAdapters = registry.pendingAdapters.get();
                        boolean createdPendingMap;
                        if (pendingAdapters == null) {
                            pendingAdapters = new HashMap<>(16);
                            registry.pendingAdapters.set(pendingAdapters);
                            createdPendingMap = true;
                        } else {
                            createdPendingMap = false;
                        }
                        adapter = (TypeAdapterRegistry.PendingAdapter) pendingAdapters.get(fieldType);
                        // A repeated lookup for a type already in progress leaves the block with
                        // the placeholder as its adapter. The exception is a Class that the owner
                        // resolves as an entity and that appears in entityTypes, which gets a
                        // fresh factory search.
                        if (adapter != null) {
                            // A lookup for this type is already running on this thread
                            Map entityTypes = registry.entityTypes.get();
                            if (!(fieldType instanceof Class)
                                    || registry.owner.findEntity((Class) fieldType) == null
                                    || !entityTypes.containsKey(fieldType)) {
                                break lookup;
                            }
                        }
                        try {
                            TypeAdapterRegistry.PendingAdapter pending = new TypeAdapterRegistry.PendingAdapter<>();
                            // The placeholder is registered before any factory runs, so a nested
                            // lookup of the same type during a factory call finds it.
                            pendingAdapters.put(fieldType, pending);
                            Iterator<TypeAdapterFactory> factories = registry.factories.iterator();
                            // Factories are tried in order and the first non-null adapter wins.
                            // Running out throws IllegalArgumentException out of the constructor
                            // after the finally cleanup.
                            do {
                                if (!factories.hasNext()) {
                                    throw new IllegalArgumentException("Cannot convert field of type" + fieldType);
                                }
                                adapter = factories.next().create(registry.owner, fieldType);
                            } while (adapter == null);
                            // The placeholder's delegate must still be unset; it is then linked to
                            // the resolved adapter before that adapter is cached.
                            if (pending.delegate != null) {
                                throw new AssertionError();
                            }
                            pending.delegate = adapter;
                            registry.adapterCache.put(fieldType, adapter);
                        } finally {
                            // The entry is removed even on failure, so a failed type does not stay
                            // marked as pending.
                            pendingAdapters.remove(fieldType);
                            if (createdPendingMap) {
                                registry.pendingAdapters.remove();
                            }
                        }
                    }
                }

                // A field whose adapter has no column type is left out of both fieldInfos and
                // columns, which moves later fields to lower cursor positions.
                if (adapter.getColumnType() != null) {
                    FieldInfo fieldInfo = new FieldInfo();
                    fieldInfo.field = field;
                    // Makes private fields writable for fromCursor and setId.
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    // With annotations on, a ColumnName value replaces the Java field name as the
                    // column name.
                    if (annotationsEnabled) {
                        ColumnName fieldName = field.getAnnotation(ColumnName.class);
                        if (fieldName != null) {
                            fieldInfo.columnName = fieldName.value();
                        } else {
                            fieldInfo.columnName = field.getName();
                        }
                    } else {
                        fieldInfo.columnName = field.getName();
                    }
                    fieldInfo.fieldType = field.getType();

                    fieldInfo.typeAdapter = adapter;
                    fieldInfo.columnType = adapter.getColumnType();
                    fieldInfoList.add(fieldInfo);
                    // The match uses the final column name, so a field renamed to _id through
                    // ColumnName also becomes the id field.
                    if ("_id".equals(fieldInfo.columnName)) {
                        idField = fieldInfo;
                    }
                    columnDefinitions.add(new ColumnDefinition(fieldInfo.columnName, fieldInfo.columnType, columnTypeInfo(field)));
                }
            }
        }

        columnDefinitions.addAll(extraColumns);
        // Callers get a read-only view of the columns; fieldInfos is a separate array in the same
        // order.
        columns = Collections.unmodifiableList(columnDefinitions);
        fieldInfos = fieldInfoList.toArray(new FieldInfo[fieldInfoList.size()]);
    }

    /**
     * For a class with no superclass, returns only its declared fields. Otherwise it gathers
     * declared fields from the class up through each superclass, subclass first. For B extends A,
     * the result is B's fields, then A's, then Object's (none).
     */
    private static Field[] fields(final Class clazz) {
        if (clazz.getSuperclass() == null) {
            return clazz.getDeclaredFields();
        }

        final List<Field> fields = new ArrayList<Field>(256);

        Class tclass = clazz;
        do {
            Field[] tclassFields = tclass.getDeclaredFields();
            fields.addAll(Arrays.asList(tclassFields));
        } while ((tclass = tclass.getSuperclass()) != null);

        return fields.toArray(new Field[fields.size()]);
    }

    @Override
    public String getTableName() {
        // Uses the simple name without the package, so models with equal simple names in different
        // packages get the same table name.
        return modelClass.getSimpleName();
    }

    @Override
    public T fromCursor(Cursor cursor) {
        try {
            // Needs an accessible no-argument constructor. Instantiation and access failures are
            // rethrown as RuntimeException.
            T modelObject = modelClass.newInstance();
            int columnCount = cursor.getColumnCount();

            // Reads by position: cursor column i goes to fieldInfos[i], so the cursor must list
            // columns in getColumns order. Extra entries on either side are skipped. For example,
            // 5 fields and a 3-column cursor fill only the first 3 fields.
            for (int i = 0; (i < fieldInfos.length) && (i < columnCount); i++) {
                FieldInfo fieldInfo = fieldInfos[i];

                Class<?> fieldType = fieldInfo.fieldType;

                // SQL NULL clears reference fields. Primitive fields keep the value the
                // constructor gave them, since they cannot be set to null.
                if (cursor.isNull(i)) {
                    if (!fieldType.isPrimitive()) {
                        fieldInfo.field.set(modelObject, null);
                    }
                } else {
                    Object result = fieldInfo.typeAdapter.read(cursor, i);
                    fieldInfo.field.set(modelObject, result);
                }
            }

            return modelObject;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<CursorMapper.ColumnDefinition> getColumns() {
        return columns;
    }

    @Override
    public void setId(Long id, T object) {
        // Does nothing when there is no _id field. The id field must accept a Long; otherwise set
        // throws IllegalArgumentException, which is rethrown as RuntimeException.
        if (idField != null) {
            try {
                idField.field.set(object, id);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Returns the field's ColumnTypeInfo annotation, or null when annotations are off or the field
     * has none.
     */
    private ColumnTypeInfo columnTypeInfo(Field field) {
        ColumnTypeInfo annotation = null;
        if (annotationsEnabled) {
            annotation = field.getAnnotation(ColumnTypeInfo.class);
        }
        return annotation != null ? annotation : null;
    }

    /**
     * Per-field mapping data, built once in the constructor and reused for every row read.
     */
    public static class FieldInfo {
        public Field field;
        public String columnName;
        public Class<?> fieldType;
        public CursorMapper.ColumnType columnType;
        public TypeAdapter<Object> typeAdapter;

        public FieldInfo() {}
    }
}
