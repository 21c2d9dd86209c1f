package com.normezo.sleep.viewmodel.breathquality

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import unnamed.BreathQualityDayScoreVo
import unnamed.OdiRepository

/**
 * Loads a user's day score from OdiRepository and posts each emitted value to score. No loading or
 * error state is exposed. Each load call starts a new collection in viewModelScope.
 */
class BreathQualityDayScoreViewModel( val repo: OdiRepository) : ViewModel() {
    val score: MutableLiveData<BreathQualityDayScoreVo> by lazy {
        MutableLiveData<BreathQualityDayScoreVo>()
    }

    fun load(
        userId: String,
        time: Long
    ) {
        viewModelScope.launch {
            repo.getScoreData(AppContextHolder.context,userId, time = time).collect {
                // postValue hands each score to the main thread, so LiveData observers receive it
                // there.
                score.postValue(it)
            }

        }
    }
}
