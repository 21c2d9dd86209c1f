/*
 * Defers building the chart builder's text until invoke, so the string is only produced when the
 * logger asks for it.
 */
package com.normezo.heartrate.ui;

import unnamed.BarChartBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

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
