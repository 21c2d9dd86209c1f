/*
 * Holds the record selected in the history list for observers in the same activity. postValue can
 * be called from any thread, and a null record becomes a zeroed record that keeps only the date
 * string.
 */
package com.normezo.pai.ui.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.PaiDataVo;

public final class PAIHistoryViewModel extends ViewModel {
    public final MutableLiveData<PaiDataVo> paiLiveData = new MutableLiveData<>();

    public final MutableLiveData<PaiDataVo> getPaiData() {
        return paiLiveData;
    }

    public final void postPaiData(String dateStr, PaiDataVo paiDataVo) {
        paiLiveData.postValue(
                paiDataVo != null
                        ? paiDataVo
                        : new PaiDataVo(dateStr, null, null, 0.0F, 0.0F, 0.0F, 0, 0, 0, 0.0F, 0.0F, 0, 0, 0, 0, 0, 0, 0,
                        0L, 0L, 0L, 0, 0, 0L, 0, null, null, null, null, null, false, 2147483646)
        );
    }
}
