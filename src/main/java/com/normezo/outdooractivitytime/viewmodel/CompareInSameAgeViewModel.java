/*
 * Holds an OutdoorWithIndex value and an Integer index in two MutableLiveData holders. The
 * constructor creates both holders empty, so observers get nothing until a value is set. Each
 * getter returns the same holder as its public field.
 */
package com.normezo.outdooractivitytime.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.normezo.outdooractivitytime.model.OutdoorWithIndex;

public final class CompareInSameAgeViewModel extends ViewModel {
    public final MutableLiveData<OutdoorWithIndex> outdoorLiveData;
    public final MutableLiveData<Integer> indexLiveData;

    public final MutableLiveData<OutdoorWithIndex> getOutdoorLiveData() {
        return this.outdoorLiveData;
    }

    public final MutableLiveData<Integer> getIndexLiveData() {
        return this.indexLiveData;
    }

    public CompareInSameAgeViewModel() {
        this.outdoorLiveData = new MutableLiveData();
        this.indexLiveData = new MutableLiveData();
    }
}
