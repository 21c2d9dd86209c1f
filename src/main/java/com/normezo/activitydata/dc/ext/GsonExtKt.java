/*
 * JSON helpers built on one shared Gson, created on the first getGson call and reused afterwards.
 * fromJson and toJsonStr pass null through as null without touching Gson.
 */
package com.normezo.activitydata.dc.ext;

import java.util.Objects;

import kotlin.LazyKt;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import unnamed.Reflection;
import kotlin.jvm.internal.PackageReference;

public final class GsonExtKt {
    public static final KProperty[] $$delegatedProperties;
    public static final Lazy gson$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        Objects.requireNonNull(Reflection.factory);
        PackageReference owner = new PackageReference(GsonExtKt.class, "activity-data-core_release");
        properties[0] = new PropertyReference0Impl(owner, "gson", "getGson()Lcom/google/gson/Gson;");
        $$delegatedProperties = properties;
        gson$delegate = LazyKt.lazy(GsonExtKt$gson$2.INSTANCE);
    }

    public static final <T> T fromJson(String s, Class<T> classOfT) {
        Intrinsics.checkParameterIsNotNull(classOfT, "classOfT");
        return s != null ? getGson().fromJson(s, classOfT) : null;
    }

    /**
     * A null object yields a null string, not Gson's JSON text for null.
     */
    public static final String toJsonStr(Object o) {
        return o != null ? getGson().toJson(o) : null;
    }

    /**
     * A null string returns null. Any other string initializes Gson and then always throws
     * UnsupportedOperationException.
     */
    public static final <T> T fromJson(String s) {
        if (s != null) {
            getGson();
            throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
        }
        return null;
    }

    /**
     * The first call builds the Gson through GsonExtKt$gson$2, and every later call returns that
     * same instance.
     */
    public static final Gson getGson() {
        Lazy lazyGson = gson$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Gson) lazyGson.getValue();
    }
}
