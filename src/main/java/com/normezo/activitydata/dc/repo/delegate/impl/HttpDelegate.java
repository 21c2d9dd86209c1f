/*
 * Routes each remote data request to one of three per-source delegates: band, earbud or manual
 * entry. Every interface method is a one-line forward, so the delegates hold the request logic and
 * this class holds no state of its own beyond the final references set at construction. The
 * delegate's returned Object and the Continuation are passed through untouched, so suspension and
 * results behave exactly as the delegate's call does.
 */
package com.normezo.activitydata.dc.repo.delegate.impl;

import com.normezo.activitydata.dc.dto.DataInput;
import com.normezo.activitydata.dc.remote.api.IBandDataApi;
import com.normezo.activitydata.dc.remote.api.IEarbudDataApi;
import com.normezo.activitydata.dc.remote.api.IManualDataApi;
import com.normezo.activitydata.dc.remote.dto.BandDataUploadInfo;
import com.normezo.activitydata.dc.remote.dto.EarbudUploadInfo;
import com.normezo.activitydata.dc.remote.resp.ManualRemoteData;
import com.normezo.activitydata.dc.remote.resp.StepStageResp;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IBandHttpDelegate;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IEarbudHttpDelegate;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IManualHttpDelegate;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 数据请求类
 */
public final class HttpDelegate implements IHttpDelegate, IBandHttpDelegate, IEarbudHttpDelegate, IManualHttpDelegate {
    /**
     * The three delegates receive every forwarded call, while the three api fields are only stored
     * here and otherwise used to build default delegates in the masked constructor.
     */
    public final BandHttpDelegate bandDelegate;
    public final EarbudHttpDelegate earbudDelegate;
    public final ManualHttpDelegate manualDelegate;
    public final IBandDataApi bandApi;
    public final IManualDataApi manualApi;
    public final IEarbudDataApi earbudApi;

    /**
     * Stores all six references as given, with no null checks, so a null delegate fails only when
     * a call is first routed to it.
     */
    public HttpDelegate(IBandDataApi bandApi,
                        IManualDataApi manualApi,
                        IEarbudDataApi earbudApi,
                        BandHttpDelegate bandDelegate,
                        ManualHttpDelegate manualDelegate,
                        EarbudHttpDelegate earbudDelegate) {
        this.bandDelegate = bandDelegate;
        this.earbudDelegate = earbudDelegate;
        this.manualDelegate = manualDelegate;
        this.bandApi = bandApi;
        this.manualApi = manualApi;
        this.earbudApi = earbudApi;
    }

    // Bits 8, 0x10 and 0x20 of defaultsMask replace the given delegate with one built on the matching api
    public HttpDelegate(IBandDataApi bandApi,
                        IManualDataApi manualApi,
                        IEarbudDataApi earbudApi,
                        BandHttpDelegate bandDelegate,
                        ManualHttpDelegate manualDelegate,
                        EarbudHttpDelegate earbudDelegate,
                        int defaultsMask,
                        DefaultConstructorMarker marker) {
        // Only bits 8, 0x10 and 0x20 are read, and the marker is never used; for example a mask of
        // 0x18 builds new band and manual delegates but keeps the passed earbud delegate.
        this(bandApi, manualApi, earbudApi,
                (defaultsMask & 8) != 0 ? new BandHttpDelegate(bandApi) : bandDelegate,
                (defaultsMask & 0x10) != 0 ? new ManualHttpDelegate(manualApi) : manualDelegate,
                (defaultsMask & 0x20) != 0 ? new EarbudHttpDelegate(earbudApi) : earbudDelegate);
    }

    /**
     * This overload, with the int dataType and a dataSource, goes to the band delegate; the
     * shorter four-string overload below goes to the manual one.
     */
    @Override
    public Object fetchData(String userId, String lastTime, int dataType, String deviceId, String sourceId, String dataSource, Continuation<? super List<DataInput>> continuation) {
        return bandDelegate.fetchData(userId, lastTime, dataType, deviceId, sourceId, dataSource, continuation);
    }

    /**
     * Manual fetches return ManualRemoteData items rather than DataInput, matching what
     * uploadManualData accepts.
     */
    @Override
    public Object fetchData(String userId, String lastTime, String deviceId, String sourceId, Continuation<? super List<ManualRemoteData>> continuation) {
        return manualDelegate.fetchData(userId, lastTime, deviceId, sourceId, continuation);
    }

    @Override
    public Object fetchEarbudData(String userId, String lastTime, String deviceId, String sourceId, String dataSource, Continuation<? super List<DataInput>> continuation) {
        return earbudDelegate.fetchEarbudData(userId, lastTime, deviceId, sourceId, dataSource, continuation);
    }

    /**
     * Step stages are served by the band delegate, the same one behind the band fetchData.
     */
    @Override
    public Object fetchStepStage(String userId, String lastTime, String deviceId, Continuation<? super List<StepStageResp>> continuation) {
        return bandDelegate.fetchStepStage(userId, lastTime, deviceId, continuation);
    }

    /**
     * Each upload method gives back one Pair per item, with a Boolean flag alongside the item; the
     * flag's meaning is set by the delegate.
     */
    @Override
    public Object uploadBandData(List<BandDataUploadInfo> datas, Continuation<? super List<Pair<Boolean, BandDataUploadInfo>>> continuation) {
        return bandDelegate.uploadBandData(datas, continuation);
    }

    /**
     * Earbud uploads go to the same delegate that serves fetchEarbudData.
     */
    @Override
    public Object uploadEarbudData(List<EarbudUploadInfo> datas, Continuation<? super List<Pair<Boolean, EarbudUploadInfo>>> continuation) {
        return earbudDelegate.uploadEarbudData(datas, continuation);
    }

    /**
     * Manual uploads go to the same delegate as the manual fetchData.
     */
    @Override
    public Object uploadManualData(List<ManualRemoteData> datas, Continuation<? super List<Pair<Boolean, ManualRemoteData>>> continuation) {
        return manualDelegate.uploadManualData(datas, continuation);
    }

}
