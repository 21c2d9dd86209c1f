/*
 * Function that returns a new default Gson each time it is invoked. GsonExtKt wraps INSTANCE in a
 * lazy delegate, so there it runs only once.
 */
package com.normezo.activitydata.dc.ext;

import com.google.gson.Gson;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;

@Metadata
public final class GsonExtKt$gson$2 extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonExtKt$gson$2 INSTANCE = new GsonExtKt$gson$2();

    @Override
    public final Gson invoke() {
        return new Gson();
    }

    public GsonExtKt$gson$2() {
        super(0);
    }
}
