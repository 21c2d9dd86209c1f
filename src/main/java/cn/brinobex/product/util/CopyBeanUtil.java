package cn.brinobex.product.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Property copying matches getters and setters by name through reflection, using only methods
 * declared on each class itself, not inherited ones.
 */
public class CopyBeanUtil {

    /**
     * Copies through a Parcel: write, rewind, then read with the source's class loader. Any
     * failure, including a null argument, is logged and gives null.
     */
    public static <T> T copy(Parcelable parcelable) {
        Parcelable parcelable2 = null;
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(parcelable, 0);
            // Reading must start at 0, where the write began.
            parcel.setDataPosition(0);
            parcelable2 = parcel.readParcelable(parcelable.getClass().getClassLoader());
        } catch (Exception e) {
            Plog.e(e);
        } finally {
            if (parcel != null) {
                // Recycled in finally so the pooled Parcel is returned even when the copy fails.
                parcel.recycle();
            }
        }
        return (T) parcelable2;
    }

    /**
     * 复制javabean对象的属性值
     */
    public static void copyProperties(Object source, Object dest) throws Exception {
        copyPropertiesExclude(source, dest, null);
    }

    /**
     * 复制javabean对象的属性值(排除指定的属性及源JavaBean中值为空的属性)
     */
    public static void copyPropertiesExclude(Object source, Object dest, String[] excludePropertyArray) throws Exception {
        List<String> excludePropertyList = null;
        if (excludePropertyArray != null && excludePropertyArray.length > 0) {
            excludePropertyList = Arrays.asList(excludePropertyArray);
        }
        Method[] getMethods = source.getClass().getDeclaredMethods();
        Method[] setMethods = dest.getClass().getDeclaredMethods();
        Method setMethod = null;
        for (int i = 0; i < getMethods.length; i++) {
            Method getMethod = getMethods[i];
            String methodName = getMethod.getName();
            // Any name containing "get" qualifies, and any containing "getId" is skipped. The key
            // is the name after its first three characters, fully lowercased, so getUserName is
            // excluded by "username".
            if (methodName.contains("get") && !methodName.contains("getId")) {// 获取属性如果有id去掉
                if (excludePropertyList == null || !excludePropertyList.contains(methodName.substring(3).toLowerCase())) {
                    String matchName = "set" + methodName.substring(3);
                    setMethod = findMethodByName(setMethods, matchName);
                    if (setMethod == null) {
                        continue;
                    }
                    // Null values and empty collections are never copied, so dest keeps its own
                    // value for them.
                    Object object = getMethod.invoke(source);
                    if (object == null) {
                        continue;
                    }
                    if (object instanceof Collection<?> && ((Collection<?>) object).size() <= 0) {
                        continue;
                    }
                    setMethod.invoke(dest, object);
                }
            }
        }
    }

    /**
     * 复制javabean对象的属性值(只复制指定到属性值)
     */
    public static void copyPropertiesInclude(Object source, Object dest, String[] onlyPropertyArray) throws Exception {
        // A null or empty include list copies nothing.
        if (onlyPropertyArray == null || onlyPropertyArray.length <= 0) {
            return;
        }
        List<String> onlyPropertyList = Arrays.asList(onlyPropertyArray);
        Method[] getMethods = source.getClass().getDeclaredMethods();
        Method[] setMethods = dest.getClass().getDeclaredMethods();
        Method setMethod = null;
        for (int i = 0; i < getMethods.length; i++) {
            Method getMethod = getMethods[i];
            String methodName = getMethod.getName();
            if (!methodName.contains("get")) {
                continue;
            }
            String propertyName = methodName.substring(3);
            // Only the first letter is lowercased here, so getUserName is matched by "userName".
            String propertyName2 = propertyName.substring(0, 1).toLowerCase() + propertyName.substring(1);
            if (!onlyPropertyList.contains(propertyName2)) {
                continue;
            }
            String matchName = "set" + methodName.substring(3);
            setMethod = findMethodByName(setMethods, matchName);
            if (setMethod == null) {
                continue;
            }
            Object object = getMethod.invoke(source);
            if (object == null) {
                continue;
            }
            if (object instanceof Collection<?> && ((Collection<?>) object).size() <= 0) {
                continue;
            }
            setMethod.invoke(dest, object);
        }
    }

    /**
     * Returns the first method with this name; overloads are not told apart.
     */
    public static Method findMethodByName(Method[] methodArray, String name) {
        for (int j = 0; j < methodArray.length; j++) {
            if (methodArray[j].getName().equals(name)) {
                return methodArray[j];
            }
        }
        return null;
    }
}
