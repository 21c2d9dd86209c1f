package com.normezo.sleep.sleepintrodetail.viewmodel;

import androidx.arch.core.util.Function;

import unnamed.DetailVo;
import kotlin.Metadata;

@Metadata
public final class SleepIntroDetailBaseViewModel$TitleMapper<I, O> implements Function {
    @Override
    public final Object apply(Object o) {
        // A null DetailVo throws NullPointerException here.
        return ((DetailVo) o).title;
    }
}
