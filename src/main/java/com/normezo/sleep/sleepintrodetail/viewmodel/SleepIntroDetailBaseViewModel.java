/*
 * View model holding one SleepIntroDetailVo and deriving a title and a fragment from it.
 * setDetailVo writes to detailVoData. The two Transformations.map results recompute from that
 * value only while they have active observers.
 */
package com.normezo.sleep.sleepintrodetail.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.normezo.sleep.sleepintrodetail.vo.SleepIntroDetailVo;

public final class SleepIntroDetailBaseViewModel extends ViewModel {
    public MutableLiveData<SleepIntroDetailVo> detailVoData;
    public final LiveData<String> titleData;
    public final LiveData<Fragment> fragmentData;

    public SleepIntroDetailBaseViewModel() {
        // detailVoData is assigned inside the first map call so that both maps share the same
        // source. Transformations.map must be called on the main thread.
        LiveData data = Transformations.map(detailVoData = new MutableLiveData<>(),
                new SleepIntroDetailBaseViewModel$TitleMapper<>()::apply);
        titleData = data;
        LiveData data1 = Transformations.map(detailVoData, new SleepIntroDetailBaseViewModel$FragmentMapper<>()::apply);
        fragmentData = data1;
    }

    public final LiveData<Fragment> getFragmentData() {
        return fragmentData;
    }

    public final LiveData<String> getTitleData() {
        return titleData;
    }

    /**
     * Must be called on the main thread; this single write updates both the title and the fragment
     * for their observers.
     */
    public final void setDetailVo(SleepIntroDetailVo detailVo) {
        detailVoData.setValue(detailVo);
    }
}
