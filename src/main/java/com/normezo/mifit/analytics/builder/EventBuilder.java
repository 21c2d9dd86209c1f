package com.normezo.mifit.analytics.builder;

import androidx.annotation.NonNull;

import unnamed.AppEvent;

/**
 * 事件构建器
 */

public interface EventBuilder<E extends AppEvent> {

    /**
     * 构建事件对象
     */
    @NonNull
    E build();
}
