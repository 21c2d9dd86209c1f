/*
 * Loads terminal track data for the track screen and caches it. Range requests go through
 * getLocusList, which answers from a static LRU cache keyed by terminal id, start and end. On a
 * miss it makes a blocking socket request, processes the points with CalculateLocus and caches
 * non-empty results; getMonthLocus and the gps == 1 branch of locus reach it through
 * TextHelpers.applyThreads. Other terminals stream a socket request processed by
 * MapUtil.processLocusData without caching. The cache is emptied on construction and in onDestroy.
 */
package com.normezo.kwatchmanager.ui.locus;

import androidx.collection.LruCache;

import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.CalculateLocus;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.LocusParams;
import com.normezo.kwatchmanager.network.request.QuerySosFileInfoParams;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.network.response.QuerySosFileInfoResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.MapUtil;
import com.normezo.kwatchmanager.utils.ThreadTransformer;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.YunOss;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import unnamed.TextHelpers;

public class LocusModelImp extends SimpleModel implements LocusModel {
    /**
     * The cache is static, so all instances share it; with LruCache's default size of one per
     * entry it holds at most 40 lists.
     */
    private static final LruCache<String, List<LocusResult.Data>> locisCache = new LruCache(40);

    private AppDefault appDefault = new AppDefault();
    /**
     * Read once when the instance is created and used in every request.
     */
    private String userkey = appDefault.getUserkey();

    /**
     * Must be set before any path that fetches addresses for a list, since getLatAddress(List)
     * adds its Disposable to it.
     */
    public BaseActivity context;
    private NetworkClient networkClient;
    private Disposable latAddDis;

    public LocusModelImp() {
        networkClient = MyApplication.getInstance().getNetworkClient();
        cleanCache();
    }

    private void cleanCache() {
        if (locisCache == null) {
            return;
        }
        try {
            // Keys come from a snapshot copy, so removing entries does not disturb the loop; any
            // failure is only logged.
            for (String key : locisCache.snapshot().keySet()) {
                locisCache.remove(key);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private List<LocusResult.Data> getCacheList(Terminal terminal, String startTime, String endTime) {
        // The key format is terminalid_start_end; callers append _positionType to the end value,
        // so the same range with another position type is a separate entry.
        return locisCache.get(terminal.terminalid + "_" + startTime + "_" + endTime);
    }

    private void putCacheList(Terminal terminal, String startTime, String endTime, List<LocusResult.Data> data) {
        locisCache.put(terminal.terminalid + "_" + startTime + "_" + endTime, data);
    }

    /**
     * Runs on the calling thread and blocks on the network on a cache miss. A hit returns the
     * cached list itself. An empty or unusable response gives a new empty list that is not cached,
     * so the next call asks the network again.
     */
    private List<LocusResult.Data> getLocusList(LocusParams params, Terminal terminal, String startTime, String endTime, boolean fetchAddress) {
        List<LocusResult.Data> data;
        data = getCacheList(terminal, startTime, endTime);
        if (data != null) {
            if (fetchAddress) {
                getLatAddress(data);
            }
            return data;
        }
        LocusResult result = networkClient.socketBlockingRequest(LocusResult.class, params);
        // Because && binds tighter than ||, the last test matches a response holding a single
        // point whose googleLat is 0, which counts as no track.
        if (result == null || result.code != 0 || result.result.size() == 0 || result.result.size() == 1 && result.result.get(0).googleLat == 0) {
            data = new ArrayList<>();
        } else {
            data = CalculateLocus.startThread(result.result);
            putCacheList(terminal, startTime, endTime, data);
            if (fetchAddress) {
                getLatAddress(data);
            }
        }
        return data;
    }

    /**
     * Any earlier geocoding job is disposed first, so only the latest list is looked up, and an
     * empty list stops there. Each point with a latLng is looked up in the background and the
     * results are not read here; the stream emits true once and never completes.
     */
    private void getLatAddress(final List<LocusResult.Data> data) {
        if (latAddDis != null && !latAddDis.isDisposed()) {
            latAddDis.dispose();
        }
        if (BlankCheckUtil.isEmptyList(data)) return;
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (!BlankCheckUtil.isEmptyList(data)) {
                    GeocodeService geocodeService = GeocodeService.getInstance();
                    for (LocusResult.Data locus : data) {
                        if (locus != null && locus.latLng != null) {
                            geocodeService.aMapRegeocodeSearchArray(locus.latLng.latitude, locus.latLng.longitude);
                        }
                    }
                }
                if (!emitter.isDisposed()) emitter.onNext(true);
            }
        }).compose(new ThreadTransformer<Boolean>()).subscribe();
        latAddDis = disposable;
        context.add(disposable);
    }

    @Override
    public Observable<Long> getMonthLocus(final Terminal terminal, final long startTime, final long endTime, final int positionType) {
        return TextHelpers.applyThreads(Observable
            .create(new ObservableOnSubscribe<Long>() {
                @Override
                public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                    long currentmeTime = System.currentTimeMillis();
                    long endTimeT = endTime;
                    long startTimeT = startTime;
                    for (long date = endTimeT; date >= startTimeT; date = date - 86400000L) {
                        String curStartTime = TimeUtil.getTimeStr9(date);
                        // Each day spans date to date + 86,399,999 ms, the last millisecond before
                        // the next day.
                        String curEndTime = TimeUtil.getTimeStr9(date + 86400000L - 1);
                        LocusParams params = new LocusParams(userkey, terminal.terminalid, curStartTime, curEndTime, positionType);
                        // Addresses are not fetched here, so this path needs no context.
                        List<LocusResult.Data> data = getLocusList(params, terminal, curStartTime, curEndTime + "_" + positionType, false);
                        if (!BlankCheckUtil.isEmptyList(data)) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(date);
                            }
                        }
                    }
                    Logger.i("耗时=" + (System.currentTimeMillis() - currentmeTime));
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }));
    }

    @Override
    public ObservableSource<List<LocusResult.Data>> locus(final Terminal terminal, final String startTime, final String endTime, final int positionType) {
        final LocusParams locusParams = new LocusParams(userkey, terminal.terminalid, startTime, endTime, positionType);
        // gps == 1 terminals go through the cache and fetch addresses, emitting one list without
        // completing; other terminals stream processed results that are never cached.
        if (terminal.gps == 1) {
            return TextHelpers.applyThreads(Observable
                .create(new ObservableOnSubscribe<List<LocusResult.Data>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LocusResult.Data>> emitter) throws Exception {
                        List<LocusResult.Data> data = getLocusList(locusParams, terminal, startTime, endTime + "_" + positionType, true);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(data);
                        }
                    }
                }));
        }
        return TextHelpers.applyThreads(networkClient.socketRequest(LocusResult.class, locusParams).map(new Function<LocusResult, List<LocusResult.Data>>() {
            @Override
            public List<LocusResult.Data> apply(LocusResult locusResult) throws Exception {
                // Applies the same test for an unusable response as getLocusList, giving an empty
                // list.
                return locusResult.code == 0 && locusResult.result.size() != 0 && !(locusResult.result.size() == 1 && locusResult.result.get(0).googleLat == 0) ?
                    MapUtil.processLocusData(locusResult.result) : new ArrayList<LocusResult.Data>();
            }
        }));
    }

    @Override
    public void onDestroy() {
        // This also empties the cache for every other instance, since the cache is shared.
        cleanCache();
        super.onDestroy();
    }

    @Override
    public Observable<String[]> getLatAddress(final LocusResult.Data data) {
        return TextHelpers.applyThreads(Observable
            .create(new ObservableOnSubscribe<String[]>() {
                @Override
                public void subscribe(ObservableEmitter<String[]> emitter) throws Exception {
                    // A null point, a point without latLng, or no addresses all end in a
                    // RuntimeException error. The return after onNext keeps a success from also
                    // erroring, and a success never completes.
                    if (data != null && (data.latLng != null)) {
                        String[] addresses = GeocodeService.getInstance().aMapRegeocodeSearchArray(data.latLng.latitude, data.latLng.longitude);
                        if (addresses == null || addresses.length <= 0) {
                        } else {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(addresses);
                            }
                            return;
                        }
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onError(new RuntimeException());
                    }
                }
            }));
    }

    @Override
    public Observable<QuerySosFileInfoResult.Data> getSosInfo(final Terminal terminal, final String time) {
        return TextHelpers.applyThreads(Observable
            .create(new ObservableOnSubscribe<QuerySosFileInfoResult.Data>() {
                @Override
                public void subscribe(ObservableEmitter<QuerySosFileInfoResult.Data> emitter) throws Exception {
                    // Only code 0 emits; otherwise nothing is emitted and the stream neither
                    // errors nor completes. A non-empty image path is first replaced by
                    // YunOss.getPrivateUrl.
                    QuerySosFileInfoParams params = new QuerySosFileInfoParams(terminal.terminalid, time, appDefault.getUserid(), userkey);
                    QuerySosFileInfoResult data = networkClient.socketBlockingRequest(QuerySosFileInfoResult.class, params);
                    if (data != null && data.code == 0) {
                        if (!BlankCheckUtil.isEmptyString(data.result.sosimageurl)) {
                            data.result.sosimageurl = YunOss.getInstance().getPrivateUrl(data.result.sosimageurl);
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onNext(data.result);
                        }
                    }
                }
            }));
    }
}
