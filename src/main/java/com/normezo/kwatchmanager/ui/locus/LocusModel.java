/*
 * Declares the data calls the track screen needs: a terminal's track points for a time range, SOS
 * details for a moment, an address for one point, and the days in a range that have track data.
 */
package com.normezo.kwatchmanager.ui.locus;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.network.response.QuerySosFileInfoResult;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface LocusModel extends Model {
    ObservableSource<List<LocusResult.Data>> locus(Terminal terminal, String startTime, String endTime, int gps);

    Observable<QuerySosFileInfoResult.Data> getSosInfo(Terminal terminal, String time);

    Observable<String[]> getLatAddress(LocusResult.Data data);

    Observable<Long> getMonthLocus(Terminal terminal, long startTime, long endTime, int gps);
}
