/*
 * Collects how a bean class is built and which fields it has: a constructor or factory method, the
 * field arrays, and settings taken from an optional BeanAnnotation. The constructor resolves the
 * type name and the optional type key, registering the key with TypeUtils. It folds the
 * annotation's features into a bitmask and a flag for SupportArrayToBean. It then rearranges the
 * sorted fields to follow the annotation's orders and sets reordered when it does. The static
 * addIfNotDuplicate decides whether a newly found field or getter joins a list being collected.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class BeanMethodInfo {
    public final BeanAnnotation annotation;
    public final Constructor<?> constructor;
    public final Constructor<?> constructorAlt;
    public final FieldInfo[] fields;
    public final int features;
    public final String[] fieldOrder;
    public final Method method;
    public final int paramCount;
    public final boolean supportArrayToBean;
    public final String typeKey;
    public final String typeName;
    public final FieldInfo[] sortedFields;
    public boolean reordered = false;

    public BeanMethodInfo(Class<?> pojoClass, Constructor<?> constructor, Constructor<?> constructorParameterized, Method factoryMethod, FieldInfo[] fields, FieldInfo[] sortedFields, BeanAnnotation beanInfo, String[] beanFieldNames) {
        this.constructor = constructor;
        this.constructorAlt = constructorParameterized;
        this.method = factoryMethod;
        this.fields = fields;
        this.annotation = beanInfo;
        if (beanFieldNames == null || beanFieldNames.length != fields.length) {
            this.fieldOrder = beanFieldNames;
        } else {
            this.fieldOrder = null;
        }
        int i = 0;
        if (beanInfo != null) {
            String typeName = beanInfo.typeName();
            // An empty annotation type name falls back to the class name.
            this.typeName = typeName.length() > 0 ? typeName : pojoClass.getName();
            String typeKey = beanInfo.typeKey();
            // An empty type key becomes null, which skips the TypeUtils registration below.
            this.typeKey = typeKey.length() > 0 ? typeKey : null;
            for (BeanFeature feature : beanInfo.parseFeatures()) {
                // Each feature's value is ORed into the mask, so features with values 1 and 4 give
                // 5; a repeated feature changes nothing.
                i |= feature.value;
            }
        } else {
            this.typeName = pojoClass.getName();
            this.typeKey = null;
        }
        if (this.typeKey != null) {
            TypeUtils.registerTypeKey(this.typeKey);
        }
        this.features = i;
        boolean z = false;
        if (beanInfo != null) {
            // parseFeatures is called a second time here; the flag is set if any parsed feature is
            // SupportArrayToBean.
            for (BeanFeature feature : beanInfo.parseFeatures()) {
                if (feature == BeanFeature.SupportArrayToBean) {
                    z = true;
                }
            }
        }
        this.supportArrayToBean = z;
        if (this.annotation != null) {
            String[] orders = this.annotation.orders();
            // If even one ordered name matches no field, the whole orders list is ignored and
            // sortedFields stays as passed in.
            if (orders != null && orders.length != 0) {
                // every ordered name must match one of the fields
                boolean allFound = true;
                for (String str : orders) {
                    boolean found = false;
                    for (int i3 = 0; i3 < sortedFields.length; i3++) {
                        if (sortedFields[i3].name.equals(str)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        allFound = false;
                        break;
                    }
                }
                if (allFound) {
                    // When orders names every field, the fields are only rebuilt if some position
                    // differs: sorted [a,b,c] with orders [c,a,b] becomes [c,a,b].
                    if (orders.length == fields.length) {
                        boolean inOrder = true;
                        for (int i4 = 0; i4 < orders.length; i4++) {
                            if (!sortedFields[i4].name.equals(orders[i4])) {
                                inOrder = false;
                                break;
                            }
                        }
                        if (!inOrder) {
                            FieldInfo[] fieldInfoArr = new FieldInfo[sortedFields.length];
                            for (int i5 = 0; i5 < orders.length; i5++) {
                                for (int i6 = 0; i6 < sortedFields.length; i6++) {
                                    if (sortedFields[i6].name.equals(orders[i5])) {
                                        fieldInfoArr[i5] = sortedFields[i6];
                                        break;
                                    }
                                }
                            }
                            this.reordered = true;
                            sortedFields = fieldInfoArr;
                        }
                    } else {
                        // With fewer orders than fields, the named fields come first in the given
                        // order and the rest follow in their sorted order: sorted [a,b,c,d] with
                        // orders [c,a] gives [c,a,b,d].
                        int total = sortedFields.length;
                        FieldInfo[] fieldInfoArr2 = new FieldInfo[total];
                        for (int i7 = 0; i7 < orders.length; i7++) {
                            for (int i8 = 0; i8 < sortedFields.length; i8++) {
                                if (sortedFields[i8].name.equals(orders[i7])) {
                                    fieldInfoArr2[i7] = sortedFields[i8];
                                    break;
                                }
                            }
                        }
                        int length = orders.length;
                        for (int i9 = 0; i9 < sortedFields.length; i9++) {
                            boolean contains = false;
                            // The bound grows with length, so fields appended in this pass are
                            // checked as well; a compareTo of 0 counts as the same field.
                            for (int i10 = 0; i10 < total && i10 < length; i10++) {
                                FieldInfo candidate = fieldInfoArr2[i10];
                                FieldInfo sortedField = sortedFields[i9];
                                if (sortedField == candidate || candidate.compareTo(sortedField) == 0) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                fieldInfoArr2[length] = sortedFields[i9];
                                length++;
                            }
                        }
                        this.reordered = true;
                        sortedFields = fieldInfoArr2;
                    }
                }
            }
        }
        // If the result equals the original fields element by element, the fields array itself is
        // kept.
        this.sortedFields = Arrays.equals(fields, sortedFields) ? fields : sortedFields;
        // Counts the parameters of constructor, else of the factory method, else 0; constructorAlt
        // is not consulted.
        this.paramCount = constructor != null ? constructor.getParameterTypes().length : factoryMethod != null ? factoryMethod.getParameterTypes().length : 0;
    }

    /**
     * With z true the entry is always added. Otherwise an entry with the same name blocks it,
     * unless that entry is a getter and the new one is not. An existing getter age admits a plain
     * field age, but an existing field age rejects a getter age. Returns whether it was added.
     */
    public static boolean addIfNotDuplicate(List<FieldInfo> list, FieldInfo fieldInfo, boolean z) {
        if (!z) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                FieldInfo fieldInfo2 = list.get(i);
                if (fieldInfo2.name.equals(fieldInfo.name) && (!fieldInfo2.isGetter || fieldInfo.isGetter)) {
                    return false;
                }
            }
        }
        list.add(fieldInfo);
        return true;
    }
}
