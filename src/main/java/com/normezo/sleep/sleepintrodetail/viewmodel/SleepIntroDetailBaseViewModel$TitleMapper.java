/*
 * Transformation function that maps each emitted SleepIntroDetailVo to its title string, from
 * which the title LiveData is derived.
 */
package com.normezo.sleep.sleepintrodetail.viewmodel;

import androidx.arch.core.util.Function;

import com.normezo.sleep.sleepintrodetail.vo.SleepIntroDetailVo;
import kotlin.Metadata;

@Metadata
public final class SleepIntroDetailBaseViewModel$TitleMapper<I, O> implements Function {
    @Override
    public final Object apply(Object o) {
        // A null SleepIntroDetailVo throws NullPointerException here.
        return ((SleepIntroDetailVo) o).title;
    }
}
