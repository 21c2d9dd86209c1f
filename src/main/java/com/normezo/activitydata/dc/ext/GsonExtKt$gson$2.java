package com.normezo.activitydata.dc.ext;

import unnamed.Gson;
import unnamed.Lambda;
import unnamed.Metadata;
import unnamed.Producer;

@Metadata
public final class GsonExtKt$gson$2 extends Lambda<Gson> implements Producer<Gson> {
    public static final GsonExtKt$gson$2 INSTANCE = new GsonExtKt$gson$2();

    @Override
    public final Gson invoke() {
        // Supplies the shared Gson on first access, with default configuration.
        return new Gson();
    }

    public GsonExtKt$gson$2() {
        super(0);
    }
}
