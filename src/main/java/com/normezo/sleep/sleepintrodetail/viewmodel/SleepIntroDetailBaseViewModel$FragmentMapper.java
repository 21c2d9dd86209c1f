/*
 * Transformation function that turns each SleepIntroDetailVo emitted by the base view model into a
 * SleepIntroDetailFragment built by the fragment companion's create method.
 */
package com.normezo.sleep.sleepintrodetail.viewmodel;

import androidx.arch.core.util.Function;

import com.normezo.sleep.sleepintrodetail.ui.SleepIntroDetailFragment;

import com.normezo.sleep.sleepintrodetail.vo.SleepIntroDetailVo;
import kotlin.Metadata;

@Metadata
public final class SleepIntroDetailBaseViewModel$FragmentMapper<I, O> implements Function {
    @Override
    public final Object apply(Object o) {
        SleepIntroDetailVo detailVo = (SleepIntroDetailVo) o;
        return SleepIntroDetailFragment.Companion.create(detailVo);
    }
}
