package com.normezo.heartrate.ui;

import unnamed.BarChartBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the builder so its toString runs only when this provider is invoked.
 */
public final class BuilderStringProvider extends Lambda<String> implements Function0<String> {
    public final BarChartBuilder $builder;

    public BuilderStringProvider(BarChartBuilder barChartBuilder) {
        super(0);
        this.$builder = barChartBuilder;
    }

    @Override
    public final String invoke() {
        return this.$builder.toString();
    }
}
