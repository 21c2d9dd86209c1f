package com.normezo.mifit.analytics.builder;

import androidx.annotation.NonNull;

import unnamed.Event3;

/**
 * 事件构建器
 */

public interface EventBuilder<E extends Event3> {

    /**
     * 构建事件对象
     */
    @NonNull
    E build();
}
