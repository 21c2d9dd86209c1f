package com.normezo.kwatchmanager.ui.locus;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.network.response.QuerySosFileInfoResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * View side of the track screen: it asks for the days of a month that hold a track, and is given
 * the screen's extras, its model, the watch's fences and an SOS record.
 */
public interface LocusViewDelegate extends ViewDelegate {

    void setData(Terminal terminal, long targetTime, double latitude, double longitude, int showType);

    void setModel(LocusModelImp model);

    /**
     * Emits {start, end} of each month shown.
     */
    Observable<long[]> getMonthLocusTime();

    void addHasDataList(Long time);

    void setFencList(List<FencingListResult.Data> fencList);

    void locusResult(List<LocusResult.Data> data);

    void setSosData(QuerySosFileInfoResult.Data sosData);
}
